/*
 * Handles the reply to one password recovery step, chosen by type, and reports the outcome to the
 * activity's handler through a Message supplied by the caller. The loading dialog is dismissed on
 * every path.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.LoadingDialog;

import org.json.JSONObject;

class FindPasswordStepCallback extends HttpCallback<Object> {
	final FindPasswordFristActivity activity;
	/**
	 * 1 routes the success JSON to onStep1Success and 2 routes it to onStep2Success. Any other
	 * value skips both but still reports success.
	 */
	private final int type;
	private final Message message;

	FindPasswordStepCallback(FindPasswordFristActivity activity, int type, Message message) {
		this.activity = activity;
		this.type = type;
		this.message = message;
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}

	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		Logger.logErrorTagged("============成功", t.toString());
		try {
			JSONObject responeJsonO = new JSONObject(t.toString());
			if ("0".equals(responeJsonO.get("resultStatus"))) {
				if (this.type == 1) {
					activity.onStep1Success(responeJsonO);
				} else if (this.type == 2) {
					activity.onStep2Success(responeJsonO);
				}
				// what 0 means success, and obj is left as the caller set it.
				this.message.what = 0;
				activity.handler
						.sendMessage(this.message);
			} else {
				this.message.what = -1;
				this.message.obj = (responeJsonO.getString("msg") + "");
				activity.handler
						.sendMessage(this.message);
			}
			LoadingDialog.dismissLoading();
		} catch (Exception e) {
			e.printStackTrace();
			this.message.what = 1;
			this.message.obj = (e.toString() + "");
			activity.handler.sendMessage(this.message);
			LoadingDialog.dismissLoading();
		}
	}

	@Override
	public void onFailure(Throwable throwable, int errorNo, String strMsg) {
		super.onFailure(throwable, errorNo, strMsg);
		// Network failures send what 1 with the throwable's text rather than strMsg.
		this.message.obj = (throwable.toString() + "");
		this.message.what = 1;
		activity.handler.sendMessage(this.message);
		LoadingDialog.dismissLoading();
	}
}
