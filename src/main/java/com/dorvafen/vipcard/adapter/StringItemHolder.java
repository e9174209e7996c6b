/*
 * Holds the single text view of one row for SimpleStringListAdapter, together with the adapter
 * that owns it.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.TextView;

class StringItemHolder {
	final SimpleStringListAdapter adapter;

	TextView textView;

	StringItemHolder(SimpleStringListAdapter adapter) {
		this.adapter=adapter; 

	}

}
