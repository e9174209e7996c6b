/*
 * Calls the Alipay SDK with the order string on whatever thread runs it, then hands the raw result
 * string to payHelper's handler as a Message whose what is 1.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {

	private final String payInfo;
	final AlipayHelper payHelper;

	AlipayPayRunnable(AlipayHelper payHelper, String payInfo) {
		this.payHelper = payHelper;
		this.payInfo = payInfo;
	}

	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(payHelper.activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(payInfo);

		Log.e("支付宝demo", "payresult:" + result);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;

		payHelper.handler.sendMessage(msg);
	}
}
