/*
 * Dialog button listener that closes OrderPayTypeActivity only when the result text given at
 * construction equals "支付成功！" exactly, then dismisses the dialog in every case. Any other text,
 * null included, only dismisses the dialog.
 */
package com.dorvafen.vipcard.activity;

import android.content.DialogInterface;

/**
 * 支付成功关闭activity
 */
class FinishOnSuccessListener implements DialogInterface.OnClickListener {

	private final String payResult;
	final OrderPayTypeActivity activity;

	FinishOnSuccessListener(OrderPayTypeActivity orderPayTypeActivity,
                            String payResult) {
		this.activity = orderPayTypeActivity;
		this.payResult = payResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if ("支付成功！".equals(this.payResult)) {
			activity.finish();
		}
		dialog.dismiss();
	}
}
