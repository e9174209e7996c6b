package com.dorvafen.vipcard.activity;

import android.os.CountDownTimer;

public class VerifyCodeCountDownTimer extends CountDownTimer
{

    final PhoneReplaceActivity activity;


    public VerifyCodeCountDownTimer(PhoneReplaceActivity phonereplaceactivity, long l, long l1)
    {
        super(l, l1);
        activity = phonereplaceactivity;
    }

    public void onFinish()
    {
        activity.codeButton.setText("获取验证码");
        activity.canSendCode = true;
    }

    /**
     * Shows the remaining whole seconds, so 59500 ms shows "59秒". Sending is blocked until
     * onFinish restores the label and canSendCode.
     */
    public void onTick(long l)
    {
        activity.codeButton.setText((new StringBuilder(String.valueOf(l / 1000L))).append("秒").toString());
        activity.canSendCode = false;
    }
}
