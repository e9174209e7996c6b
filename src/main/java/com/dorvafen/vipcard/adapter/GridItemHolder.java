/*
 * Holds the icon, label and badge views of one GridAdapter cell.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder {
	final GridAdapter adapter;

	ImageView icon;
	TextView label;
	TextView badge;   

	GridItemHolder(GridAdapter adapter) {
		this.adapter=adapter; 

	}
}
