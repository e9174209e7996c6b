/*
 * Switches the coupon list between three tabs when a radio button is checked, storing the tab in
 * tabIndex and reloading.
 */
package com.dorvafen.vipcard.activity;

import android.widget.RadioGroup;

import com.dorvafen.vipcard.R;

class CouponCheckListener implements RadioGroup.OnCheckedChangeListener {
	final CouponActivity activity;

	CouponCheckListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Paging is reset first so the new tab loads from its first page. An id outside the three
		// cases resets paging without a reload.
		activity.pageIndex = 0;
		activity.totalCount = 0;
		switch (checkedId) {
		case R.id.rb_guoqi:
			activity.tabIndex = 2;
			activity.refreshData();
			break;
		case R.id.rb_yishiyong:
			activity.tabIndex = 1;
			activity.refreshData();
			break;
		case R.id.rb_weikeyong:
			activity.tabIndex = 0;
			activity.refreshData();
		}
	}
}
