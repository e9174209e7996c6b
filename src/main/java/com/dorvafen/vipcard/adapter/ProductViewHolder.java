/*
 * Holds the child views of one product row so a recycled row skips findViewById;
 * ProductListAdapter fills it once and stores it as the row's tag.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.Button;
import android.widget.TextView;

class ProductViewHolder {
	TextView nameView;
	TextView remarkView;
	TextView originalPriceView;
	TextView dealView;
	Button actionButton;
	TextView discountView;
	TextView depositView;
	TextView depositLabelView;
	final ProductListAdapter adapter;

	ProductViewHolder(ProductListAdapter adapter) {
		this.adapter = adapter;
	}
}
