/*
 * Caches the four text views of one item_message row for reuse by MessageAdapter.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.TextView;

class MessageViewHolder{
	
	TextView contentText;
	TextView titleText;
	TextView dateText;
	TextView nameText;
	final MessageAdapter parent;

	MessageViewHolder(MessageAdapter parent) {
		this.parent=parent;
	}

}
