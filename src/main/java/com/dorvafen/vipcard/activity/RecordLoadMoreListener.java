/*
 * Pull listener that forwards each pull to RecordActivity.onLoadMore, leaving paging to the
 * activity.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.OnPullListener;

class RecordLoadMoreListener implements OnPullListener {
	final RecordActivity activity;

	RecordLoadMoreListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPull() {
		this.activity.onLoadMore();
	}
}
