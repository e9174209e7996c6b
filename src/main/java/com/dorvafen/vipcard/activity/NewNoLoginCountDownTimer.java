/*
 * Runs the send-code button's cooldown: each tick shows the seconds left and blocks sending, and
 * finishing puts back the label and allows sending again.
 */
package com.dorvafen.vipcard.activity;

import android.os.CountDownTimer;

public class NewNoLoginCountDownTimer extends CountDownTimer {

    private final NewNoLoginActivity activity;

    public NewNoLoginCountDownTimer( NewNoLoginActivity activity, long millisInFuture, long countDownInterval ) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText("获取验证码");
        activity.canSendCode = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 4500 ms left shows "4秒".
        activity.sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
        activity.canSendCode = false;
    }
}
