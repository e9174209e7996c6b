/*
 * Moves to the next coupon page and requests it while pageIndex < totalCount, and otherwise ends
 * load more. With totalCount 2, page 1 loads and page 2 stops.
 */
package com.dorvafen.vipcard.activity;

class CouponLoadMoreRunnable implements Runnable {
	final CouponActivity activity;

	CouponLoadMoreRunnable(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pageIndex++;
		if (activity.pageIndex < activity.totalCount) {
			activity.requestCoupons();
			return;
		}

		activity.couponList.stopLoadMore();
	}
}
