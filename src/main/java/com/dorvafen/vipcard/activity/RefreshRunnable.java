/*
 * Reloads the order list from page 0 with an empty keyword, so a refresh does not use the
 * activity's keyWords.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

class RefreshRunnable implements Runnable {
	final YuDingRecordActivity activity;

	RefreshRunnable(YuDingRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.e("", "刷新数据");
		activity.pageIndex = 0;
		activity.requestMerchants("", activity.pageIndex);
	}
}
