/*
 * Handles the response to a pay-password request from SetPayPassActivity. On resultStatus "0" it
 * first posts what 0 to the activity's handler. Then, based on requestType and the "remark" intent
 * extra, it either finishes the activity with a result code, or, for type 5 with an unmatched
 * remark, moves the flipper back to step 0 and switches requestType to 4. A non-zero status posts
 * what -1 with the server msg. Parse errors and transport failures post what 1, and every path
 * closes the loading dialog.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.os.Message;

import org.json.JSONObject;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.LoadingDialog;

class SetPayPassCallBack extends HttpCallback<Object> {
	final SetPayPassActivity activity;
	/**
	 * One Message per callback; it is filled with the outcome code and server or error text.
	 */
	private final Message message;

	SetPayPassCallBack(SetPayPassActivity activity,
			Message message) {
		this.activity = activity;
		this.message = message;
	}

	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}

	public void onSuccess(Object result) {
		super.onSuccess(result);
		Logger.logErrorTagged("============成功", result.toString());
		try {
			JSONObject json = new JSONObject(result.toString());
			// json.get returns the raw value, so only the string "0" counts as success.
			if ("0".equals(json.get("resultStatus"))) {
				this.message.what = 0;
				// Success what 0 is posted to handler before any result code is set.
				this.activity.handler.sendMessage(this.message);
				// Types 5 and 4 share one remark-to-result mapping: 8 gives 99, 6 gives 100, 10
				// gives 111, 20 and 30 give 221, and 40 gives 301. They differ only for other
				// remarks, and a requestType other than 4 or 5 only sends what 0.
				if (this.activity.requestType == 5) {
					// Logs the remark value, defaulting to 0, before it is used for branching.
					Logger.logErrorTagged("type == 5", ""
							+ this.activity.getIntent().getIntExtra("remark",
									0));
					if (this.activity.getIntent().getIntExtra("remark", 0) == 8) {
						Intent intent = new Intent();
						this.activity.setResult(99, intent);
						this.activity.finish();
					} else if (this.activity.getIntent()
							.getIntExtra("remark", 0) == 6) {
						// A null Intent sets only the result code, with no data.
						this.activity.setResult(100, null);
						this.activity.finish();
					} else if (this.activity.getIntent()
							.getIntExtra("remark", 0) == 10) {
						this.activity.setResult(111);
						this.activity.finish();
					} else if (this.activity.getIntent()
							.getIntExtra("remark", 0) == 20) {
						this.activity.setResult(221);
						this.activity.finish();
					} else if (this.activity.getIntent()
							.getIntExtra("remark", 0) == 30) {
						this.activity.setResult(221);
						this.activity.finish();
					} else if (this.activity.getIntent()
							.getIntExtra("remark", 0) == 40) {
						this.activity.setResult(301);
						this.activity.finish();
					} else {
						// Other remarks under type 5 keep the activity open. The step goes back to
						// 0 and requestType becomes 4, so the next successful response goes
						// through the type 4 branch.
						this.activity.currentStep = 0;
						this.activity.requestType = 4;
						this.activity.stepFlipper
								.setDisplayedChild(this.activity.currentStep);
					}
				} else if (this.activity.requestType == 4)
					if (this.activity.getIntent().getIntExtra("remark", 0) == 8) {
						Intent intent = new Intent();
						this.activity.setResult(99, intent);
						this.activity.finish();
					} else if (this.activity.getIntent()
							.getIntExtra("remark", 0) == 6) {
						this.activity.setResult(100, null);
						this.activity.finish();
					} else if (this.activity.getIntent()
							.getIntExtra("remark", 0) == 10) {
						this.activity.setResult(111);
						this.activity.finish();
					} else if (this.activity.getIntent()
							.getIntExtra("remark", 0) == 20
							|| this.activity.getIntent().getIntExtra("remark", 0) == 30) {
						this.activity.setResult(221);
						this.activity.finish();
					} else if (this.activity.getIntent()
							.getIntExtra("remark", 0) == 40) {
						this.activity.setResult(301);
						this.activity.finish();
					} else {
						// Under type 4, any other remark, including the default 0, finishes with
						// no result code set.
						this.activity.finish();
					}
			} else {
				this.message.what = -1;
				this.message.obj = json.getString("msg") + "";
				this.activity.handler.sendMessage(this.message);
			}
			// The dialog is closed only after the outcome has been posted.
			LoadingDialog.dismissLoading();
		} catch (Exception e) {
			e.printStackTrace();
			this.message.what = 1;
			this.message.obj = e.toString();
			this.activity.handler.sendMessage(this.message);
			LoadingDialog.dismissLoading();
		}
	}

	public void onFailure(Throwable t, int errorNo,
			String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		this.message.obj = t.toString();
		this.message.what = 1;
		this.activity.handler.sendMessage(this.message);
		LoadingDialog.dismissLoading();
	}
}
