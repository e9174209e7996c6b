/*
 * Moves the order list to the next page and requests it with the current keyWords while pageIndex
 * < totalCount. Otherwise load more is stopped.
 */
package com.dorvafen.vipcard.activity;

class LoadMoreRunnable implements Runnable {
	final YuDingRecordActivity activity;

	LoadMoreRunnable(YuDingRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pageIndex++;
		if (activity.pageIndex < activity.totalCount)
			activity.requestMerchants(activity.keyWords,
					activity.pageIndex);
		else
			activity.listView.stopLoadMore();
	}
}
