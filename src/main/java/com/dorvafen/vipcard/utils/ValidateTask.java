/*
 * Checks the input with its SmsCodeSender's isValid and posts message 1 for valid or 2 for invalid
 * to that owner's handler.
 */
package com.dorvafen.vipcard.utils;

import android.util.Log;

/**
 * 校验输入格式的任务
 * 
 */
class ValidateTask implements Runnable {
	final SmsCodeSender owner;
	private final String input;

	ValidateTask(SmsCodeSender owner, String input) {
		this.owner = owner;
		this.input = input;
	}

	// 进行验证 handler通知显示验证结果
	@Override
	public void run() {
		// The result goes through the handler, so this can run on any thread and the outcome is
		// still delivered on the handler's thread.
		if (this.owner.isValid(this.input)) {
			Log.e("===", "有效");
			this.owner.handler.sendEmptyMessage(1);
		} else {
			Log.e("=====", "无效");
			this.owner.handler.sendEmptyMessage(2);
		}
	}
}
