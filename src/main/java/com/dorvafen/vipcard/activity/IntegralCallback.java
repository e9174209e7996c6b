/*
 * Handles the points request for the points screen. Errors are reported through one Message
 * supplied by the caller and sent to the activity's handler. Unlike the other HTTP callbacks here,
 * it logs with android.util.Log and does not dismiss a loading dialog.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;
import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class IntegralCallback extends AjaxCallBack<Object> {
	final IntegralActivity activity;
	private final Message message;

	IntegralCallback(IntegralActivity activity, Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}

	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		Log.e("成功", t.toString());
		try {
			JSONObject responseJson = new JSONObject(t.toString());
			// Success hands the JSON to parsePoints. what -1 with msg, or what 1 with error text,
			// goes to handler.
			if ("0".equals(responseJson.get("resultStatus"))) {
				activity.parsePoints(responseJson);
			} else {
				this.message.what = -1;
				this.message.obj = (responseJson.getString("msg") + "");
				activity.handler.sendMessage(this.message);
			}
		} catch (JSONException e) {
			activity.handler.hasMessages(2);
			this.message.what = 1;
			this.message.obj = (e.toString() + "");
			activity.handler.sendMessage(this.message);
		}
	}

	@Override
	public void onFailure(Throwable throwable, int errorNo, String strMsg) {
		super.onFailure(throwable, errorNo, strMsg);
		// Network failures send what 1 with the throwable's text rather than strMsg.
		this.message.obj = (throwable.toString() + "");
		this.message.what = 1;
		activity.handler.sendMessage(this.message);
	}
}
