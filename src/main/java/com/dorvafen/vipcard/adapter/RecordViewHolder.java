/*
 * Holds the icon and seven text views of one record row; RecordAdapter builds a new one on each
 * bind.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecordViewHolder {
	ImageView icon;
	TextView balanceText;
	TextView amountText;
	TextView statusText;
	TextView amountLabel;
	TextView timeText;
	TextView payLabel;
	TextView typeText;
	final RecordAdapter owner;

	RecordViewHolder(RecordAdapter recordAdapter) {
		this.owner = recordAdapter;
	}
}
