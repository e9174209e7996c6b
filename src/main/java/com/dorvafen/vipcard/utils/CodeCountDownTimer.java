/*
 * Shows a verification-code wait on a TextView: each tick writes the whole seconds left, and the
 * finish restores the text for getting a code.
 */
package com.dorvafen.vipcard.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时
 * 
 */
public class CodeCountDownTimer extends CountDownTimer {

	private long millisInFuture;
	private long countDownInterval;
	private TextView textView;
	private int count = 0;

	public CodeCountDownTimer(long millisInFuture, long countDownInterval,
			TextView textview) {
		// The superclass does the scheduling, calling onTick every countDownInterval ms until
		// millisInFuture ms have passed, then onFinish.
		super(millisInFuture, countDownInterval);
		this.millisInFuture = millisInFuture; // 总时长
		this.countDownInterval = countDownInterval; // 计时的时间间隔
		this.textView = textview;
	}// 构造方法，总时长，计时的时间间隔，要设置的文本控件

	@Override
	public void onFinish() {
		this.textView.setText("获取验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,500 ms left shows 59 followed by the seconds suffix.
		this.textView.setText(millisUntilFinished / 1000 + "秒");
	}

}
