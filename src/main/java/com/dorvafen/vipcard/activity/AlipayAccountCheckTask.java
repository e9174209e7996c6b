/*
 * Runs the Alipay SDK check for whether an account exists on this device, then posts the boolean
 * answer to the helper's handler as a message with what 2.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayAccountCheckTask implements Runnable {
	final AlipayHelper payHelper;

	AlipayAccountCheckTask(AlipayHelper payHelper) {
		this.payHelper = payHelper;
	}

	public void run() {
		boolean accountExists = new PayTask(this.payHelper.activity)
				.checkAccountIfExist();
		Message message = new Message();
		message.what = 2;
		// The boolean is boxed so it can travel in Message.obj, and a new Message is built on each
		// run.
		message.obj = Boolean.valueOf(accountExists);
		this.payHelper.handler.sendMessage(message);
	}
}
