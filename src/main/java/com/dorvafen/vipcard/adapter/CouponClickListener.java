/*
 * Opens CouponDetailsActivity for one row of a CouponAdapter when that row's detail button is
 * clicked.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvafen.vipcard.activity.CouponDetailsActivity;

class CouponClickListener implements View.OnClickListener {

	private final int position;
	final CouponAdapter adapter;

	CouponClickListener(CouponAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The coupon is looked up at click time, by the position fixed at construction.
		intent.putExtra("coupon", adapter.coupons.get(position));
		intent.setClass(adapter.context, CouponDetailsActivity.class);
		adapter.context.startActivity(intent);
	}

}
