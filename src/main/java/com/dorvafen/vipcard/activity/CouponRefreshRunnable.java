/*
 * Restarts the coupon list from page 0 and requests it.
 */
package com.dorvafen.vipcard.activity;

class CouponRefreshRunnable implements Runnable {
	final CouponActivity activity;

	CouponRefreshRunnable(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pageIndex = 0;
		activity.requestCoupons();
	}
}
