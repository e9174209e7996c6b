/*
 * Turns one order into a quoted key=value string, runs the payment on a new thread, and translates
 * the result text into a what code on the caller's handler. startPay must come before execute,
 * because execute sends whatever payInfo holds at that moment. handleMessage runs on the main
 * looper and acts only on what 1.
 */
package com.dorvafen.vipcard.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Pays an order through Alipay: builds the order string, runs PayTask on a worker thread
 * (AlipayPayRunnable) and hands the outcome to the screen's handler as what 9000 (paid), 8000
 * (being confirmed), 6001 (cancelled) or 10000 (failed).
 */
public class AlipayHelper implements Handler.Callback {

	/**
	 * Package-visible so AlipayPayRunnable can reach it.
	 */
	final Activity activity;
	/** Receives the raw PayTask result (what 1) from AlipayPayRunnable. */
	final Handler handler;
	private final Handler resultHandler;
	private String payInfo;

	public AlipayHelper(Activity activity, Handler resultHandler) {
		this.activity = activity;
		this.resultHandler = resultHandler;
		// Bound to the main looper, so handleMessage runs on the UI thread whichever thread posts
		// to it.
		this.handler = new Handler(Looper.getMainLooper(), this);
	}

	/** Builds the order string for one payment; execute() sends it. */
	public void startPay(String subject, String body, String amount, String tn,
			String orderId, String orderKind) {
		// Each value is wrapped in double quotes, so tn "A1" gives out_trade_no="A1", joined by
		// "&" in a fixed order.
		payInfo = "out_trade_no=\"" + tn + "\"&subject=\"" + subject
				+ "\"&body=\"" + body + "\"&total_fee=\"" + amount
				+ "\"&order_id=\"" + orderId + "\"&order_kind=\"" + orderKind
				+ "\"";
	}

	public void execute() {
		new Thread(new AlipayPayRunnable(this, payInfo)).start();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what != 1) {
			return false;
		}
		String result = String.valueOf(msg.obj);
		String status = "";
		// Takes the text between "resultStatus={" and the next "}", so
		// "resultStatus={9000};memo={}" gives "9000". A missing marker or empty braces leave
		// status empty, which falls through to 10000.
		int start = result.indexOf("resultStatus={");
		if (start >= 0) {
			start += "resultStatus={".length();
			int end = result.indexOf("}", start);
			if (end > start) {
				status = result.substring(start, end);
			}
		}
		int what;
		if ("9000".equals(status)) {
			what = 9000;
		} else if ("8000".equals(status)) {
			what = 8000;
		} else if ("6001".equals(status)) {
			what = 6001;
		} else {
			what = 10000;
		}
		// obj carries the full result text along with the code.
		resultHandler.sendMessage(resultHandler.obtainMessage(what, result));
		return true;
	}
}
