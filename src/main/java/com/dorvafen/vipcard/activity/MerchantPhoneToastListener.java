/*
 * On click, toasts the phone part of the merchant phone label on CouponDetailsActivity, reading
 * the label's current text each time rather than keeping the number.
 */
package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.Toast;

class MerchantPhoneToastListener implements View.OnClickListener {
	final CouponDetailsActivity activity;

	MerchantPhoneToastListener(CouponDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String phoneText = activity.merchantPhoneView.getText()
				.toString();
		// Shows the text after the full-width colon "：" that bindCoupon puts first; an empty
		// phone shows "" (the -1 limit keeps the empty part after the colon).
		Toast.makeText(activity, "" + phoneText.split("：", -1)[1], Toast.LENGTH_SHORT)
				.show();
	}
}
