/*
 * Forwards the list's load more action to the coupon activity's loadMore.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

class CouponLoadMoreListener implements ActionListener {
	final CouponActivity activity;

	CouponLoadMoreListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		activity.loadMore();
	}
}
