/*
 * Turns an Alipay status code carried in msg.what into a toast and a report back to
 * OrderPayTypeActivity. The activity's intentType chooses between reportPayResult and
 * submitPaymentResult. Amounts are read from the activity's text views when the message arrives,
 * not when the payment started.
 */
package com.dorvafen.vipcard.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 支付宝支付结果处理
 */
@SuppressLint("HandlerLeak")
class AlipayResultHandler extends Handler {

	final OrderPayTypeActivity activity;

	AlipayResultHandler(OrderPayTypeActivity orderPayTypeActivity) {
		this.activity = orderPayTypeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only 9000, 8000, 10000 and 6001 are handled; any other what value is ignored, with no
		// toast and no report.
		switch (msg.what) {
		case 9000:
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			// For intentType "5" the report carries pkconsume and the order amount parsed as a
			// double, so orderMoneyTv must hold a plain number or parseDouble throws. The codes
			// are 1 for success, 3 for fail and 0 for cancel.
			if ("5".equals(activity.intentType)) {
				activity.reportPayResult(activity.pkconsume, 1, "Success", "1",
						Double.parseDouble(activity.orderMoneyTv.getText().toString()));
			} else {
				activity.submitPaymentResult(1, activity.payMoneyTv.getText().toString().trim(), "ALIPAY_SUCCESS");
			}
			break;
		case 8000:
			// The pending case has no intentType "5" branch and always goes through
			// submitPaymentResult.
			Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
			activity.submitPaymentResult(1, activity.payMoneyTv.getText().toString().trim(), "ALIPAY_TO_BE_CONFIRMED");
			break;
		case 10000:
			Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			if ("5".equals(activity.intentType)) {
				activity.reportPayResult(activity.pkconsume, 3, "fail", "1",
						Double.parseDouble(activity.orderMoneyTv.getText().toString()));
			} else {
				activity.submitPaymentResult(1, activity.payMoneyTv.getText().toString().trim(), "ALIPAY_FAIL");
			}
			break;
		case 6001:
			Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
			if ("5".equals(activity.intentType)) {
				activity.reportPayResult(activity.pkconsume, 0, "cancel", "1",
						Double.parseDouble(activity.orderMoneyTv.getText().toString()));
			} else {
				activity.submitPaymentResult(1, activity.payMoneyTv.getText().toString().trim(), "ALIPAY_CANCEL");
			}
			break;
		}
	}
}
