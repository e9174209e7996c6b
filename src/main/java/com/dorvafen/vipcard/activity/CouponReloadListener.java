/*
 * Forwards the list's reload action to refreshData on the coupon activity.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

class CouponReloadListener implements ActionListener {
	final CouponActivity activity;

	CouponReloadListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		activity.refreshData();
	}
}
