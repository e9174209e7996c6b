package com.dorvafen.vipcard.utils;

import android.util.Log;

/**
 * 校验验证码的任务
 * 
 */
class ValidateTask implements Runnable {
	final SmsCodeSender owner;
	private final String code;

	ValidateTask(SmsCodeSender owner, String code) {
		this.owner = owner;
		this.code = code;
	}

	// 进行验证 handler通知显示验证结果
	@Override
	public void run() {
		// Only the result code is posted, so the callback runs on the handler's thread.
		if (this.owner.validateCode(this.code)) {
			Log.e("===", "有效");
			this.owner.handler.sendEmptyMessage(1);
		} else {
			Log.e("=====", "无效");
			this.owner.handler.sendEmptyMessage(2);
		}
	}
}
