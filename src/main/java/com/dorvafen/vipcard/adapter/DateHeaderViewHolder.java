/*
 * Holds the month label view of one date header row.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.TextView;

class DateHeaderViewHolder {
	TextView monthText;
	final RecordAdapter owner;

	DateHeaderViewHolder(RecordAdapter recordAdapter) {
		this.owner = recordAdapter;
	}
}
