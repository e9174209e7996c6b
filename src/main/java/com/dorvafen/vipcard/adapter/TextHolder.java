/*
 * Holds the title and subtitle views of one row for SubCategoryAdapter, together with the adapter
 * that owns it.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.TextView;

class TextHolder {
	
	final SubCategoryAdapter adapter;
	
	TextView title;
	TextView subtitle;

	TextHolder(SubCategoryAdapter adapter) {
		this.adapter=adapter; 
		
	}

}
