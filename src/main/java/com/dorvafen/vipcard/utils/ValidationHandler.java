/*
 * Turns validation messages into callbacks, on the thread whose Looper this handler was created
 * with: what 1 calls onResult(true) and what 2 calls onResult(false).
 */
package com.dorvafen.vipcard.utils;

import android.os.Handler;
import android.os.Message;

class ValidationHandler extends Handler {
	final SmsCodeSender owner;

	ValidationHandler(SmsCodeSender owner) {
		this.owner = owner;
	}

	// 更新状态
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other message code is ignored, and a null callback silently drops the result.
		switch (msg.what) {
		case 1:// 有效
			if (this.owner.callback != null)
				this.owner.callback.onResult(true);
			break;
		case 2:// 无效
			if (this.owner.callback != null)
				this.owner.callback.onResult(false);
			break;
		}
	}
}
