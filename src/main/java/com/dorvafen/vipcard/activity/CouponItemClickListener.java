/*
 * Picking a coupon shows its money value in a short toast. It then returns that coupon to the
 * caller under "CouponInfo" with result code 0 and closes the coupon screen.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.view.View;

import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.widget.ZrcItemClickListener;
import com.dorvafen.vipcard.widget.ZrcListView;

import java.io.Serializable;

class CouponItemClickListener implements ZrcItemClickListener {
	final CouponActivity activity;

	CouponItemClickListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(ZrcListView listView, View view, int position,
			long id) {
		ToastUtil.showShort(
				activity,
				""
						+ activity.coupons
								.get(position).getMoney());
		Intent intent = new Intent();
		// The coupon object must be Serializable, or this cast throws ClassCastException.
		intent.putExtra("CouponInfo",
				(Serializable) activity.coupons.get(position));
		activity.setResult(0, intent);
		activity.finish();
	}
}
