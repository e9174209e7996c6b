/*
 * Drives the verification-code button on OldReplaceSecondActivity. Each tick shows the whole
 * seconds left and sets canSendCode to false to block resending. Finishing restores the label and
 * allows sending again.
 */
package com.dorvafen.vipcard.activity;

import android.os.CountDownTimer;

public class CodeCountDownTimer extends CountDownTimer {

	final OldReplaceSecondActivity activity;

	public CodeCountDownTimer(OldReplaceSecondActivity oldReplaceSecondActivity,
                              long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = oldReplaceSecondActivity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeText.setText("获取验证码");
		activity.canSendCode = true;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division rounds down, so 59500 ms left shows "59秒".
		activity.sendCodeText.setText(millisUntilFinished / 1000 + "秒");
		activity.canSendCode = false;
	}
}
