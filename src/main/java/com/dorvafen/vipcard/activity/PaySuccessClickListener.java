/*
 * Closes the payment-result dialog. Only when the dialog text is exactly the success message does
 * it set the recharge activity's result from the "remark" intent extra and finish the activity.
 */
package com.dorvafen.vipcard.activity;

import android.content.DialogInterface;
import android.content.Intent;

class PaySuccessClickListener implements DialogInterface.OnClickListener {
	final RechargeActivity activity;
	private final String message;

	PaySuccessClickListener(RechargeActivity activity,
			String message) {
		this.activity = activity;
		this.message = message;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		if ("支付成功！".equals(this.message)) {
			// remark defaults to 0 when the caller passed no extra, and 0 takes the result-66
			// branch.
			int remark = this.activity.getIntent().getIntExtra("remark", 0);
			if (remark == 0) {
				this.activity.setResult(66, new Intent());
			} else if (remark == 2) {
				Intent intent = new Intent();
				// rechagePrice is parsed from the trimmed amount field text, for example "50"
				// becomes 50.0.
				intent
						.putExtra(
								"rechagePrice",
								Double
										.valueOf(this.activity.amountInput
												.getText().toString().trim()));
				intent
						.putExtra("redPrice", this.activity.rechargeAmount);
				this.activity.setResult(10, intent);
			} else if (remark == 3) {
				Intent intent = new Intent();
				this.activity.setResult(RechargeActivity.payRequestCode,
						intent);
			}
			// A remark other than 0, 2 or 3 still finishes the activity, but without setting a
			// result here.
			this.activity.finish();
		}
	}
}
