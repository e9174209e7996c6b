/*
 * Restarts the record list by setting page back to 0 and requesting that page again.
 */
package com.dorvafen.vipcard.activity;

class RecordResetRunnable implements Runnable {
	final RecordActivity activity;

	RecordResetRunnable(RecordActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.page = 0;
		this.activity.requestRecords();
	}
}
