package com.dorvafen.vipcard.activity;

class RecordNextPageRunnable implements Runnable {
	final RecordActivity activity;

	RecordNextPageRunnable(RecordActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.page++;
		// Requests only while page stays below totalCount; otherwise load-more stops.
		if (this.activity.page < this.activity.totalCount)
			this.activity.requestRecords();
		else
			this.activity.listView.stopLoadMore();
	}
}
