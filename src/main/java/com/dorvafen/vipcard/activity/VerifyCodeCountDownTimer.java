/*
 * Counts down the resend delay for the verification code on PhoneReplaceActivity. It shows the
 * remaining seconds on codeButton and keeps canSendCode false until the timer ends.
 */
package com.dorvafen.vipcard.activity;

import android.os.CountDownTimer;

public class VerifyCodeCountDownTimer extends CountDownTimer
{

    final PhoneReplaceActivity activity;


    public VerifyCodeCountDownTimer(PhoneReplaceActivity phoneReplaceActivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        activity = phoneReplaceActivity;
    }

    public void onFinish()
    {
        activity.codeButton.setText("获取验证码");
        activity.canSendCode = true;
    }

    public void onTick(long millisUntilFinished)
    {
        // Integer division shows whole seconds, so 59400 ms gives "59秒".
        activity.codeButton.setText(millisUntilFinished / 1000L + "秒");
        activity.canSendCode = false;
    }
}
