/*
 * Runs the resend countdown on FindPasswordFristActivity: each tick shows the seconds left on
 * sendCodeView and keeps canSend false, and the finish restores the label and sets canSend true.
 */
package com.dorvafen.vipcard.activity;

import android.os.CountDownTimer;

public class FindPasswordCountDownTimer extends CountDownTimer {
	final FindPasswordFristActivity activity;

	public FindPasswordCountDownTimer(FindPasswordFristActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeView.setText("获取验证码");
		activity.canSend = true;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,400 ms shows "59秒".
		activity.sendCodeView
				.setText(millisUntilFinished / 1000L + "秒");
		activity.canSend = false;
	}
}
