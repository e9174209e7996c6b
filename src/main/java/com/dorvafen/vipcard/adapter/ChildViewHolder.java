/*
 * Caches the icon and label views of one ServiceGridAdapter item, plus that adapter.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {

	ImageView iconImage;
	TextView labelText;

	final ServiceGridAdapter parent;

	ChildViewHolder(ServiceGridAdapter parent) {

		this.parent = parent;
	}
}
