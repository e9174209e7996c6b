/*
 * Caches one category row's icon, name and count views, kept as the row's tag for reuse.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
	ImageView icon;
	TextView nameText;
	TextView countText;
	final CategoryAdapter owner;

	CategoryViewHolder(CategoryAdapter categoryAdapter) {
		this.owner = categoryAdapter;
	}
}
