/*
 * Pull listener that forwards each pull to RecordActivity.onRefresh, leaving list handling to the
 * activity.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.OnPullListener;

class RecordRefreshListener implements OnPullListener {
	final RecordActivity activity;

	RecordRefreshListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPull() {
		this.activity.onRefresh();
	}
}
