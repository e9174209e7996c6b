/*
 * Caches the title and divider views of one category row for reuse.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.TextView;

class StringViewHolder {
	TextView titleView;
	TextView dividerView;
	final StringListAdapter adapter;
	StringViewHolder(StringListAdapter adapter) {
		this.adapter = adapter;
	}
}
