/*
 * Sends the chosen sort label to the Handler as a message with what 1 and the label as obj, then
 * closes the popup through PopupHelper.dismiss.
 */
package com.dorvafen.vipcard.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SortItemClickListener implements View.OnClickListener {
	final SortOptionAdapter adapter;
	private final Handler handler;
	private final String[] items;
	private final int position;

	SortItemClickListener(SortOptionAdapter adapter, Handler handler,
			String[] items, int position) {
		this.adapter = adapter;
		this.handler = handler;
		this.items = items;
		this.position = position;
	}

	public void onClick(View v) {
		// The label is read from the array and index captured when the row was built;
		// obtainMessage takes a Message from the shared pool.
		Message msg = handler.obtainMessage(1, items[position]);
		handler.sendMessage(msg);
		adapter.popupHelper.dismiss();
	}
}
