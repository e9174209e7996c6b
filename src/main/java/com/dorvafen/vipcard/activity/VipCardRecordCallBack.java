/*
 * Handles the balance response for VipCardRecordActivity. On resultStatus "0" it passes the JSON
 * to onBalanceLoaded; otherwise it toasts msg and posts what -1 with it. Parse and transport
 * errors post what 1 with the error text, all through the Message given at construction.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorvafen.vipcard.utils.ToastUtil;

class VipCardRecordCallBack extends AjaxCallBack<Object> {
	final VipCardRecordActivity activity;
	private final Message message;

	VipCardRecordCallBack(VipCardRecordActivity activity,
			Message message) {
		this.activity = activity;
		this.message = message;
	}

	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}

	public void onSuccess(Object result) {
		super.onSuccess(result);
		try {
			JSONObject json = new JSONObject(result.toString());
			// json.get returns the raw value, so only the string "0" passes, and success sends no
			// handler message.
			if ("0".equals(json.get("resultStatus"))) {
				this.activity.onBalanceLoaded(json);
			}else {
				ToastUtil.showShort(this.activity, json.getString("msg") + "");
				this.message.what = -1;
				this.message.obj = json.getString("msg") + "";
				this.activity.handler.sendMessage(this.message);
			}
		} catch (JSONException e) {
			this.activity.handler.hasMessages(2);
			this.message.what = 1;
			this.message.obj = e.toString();
			this.activity.handler.sendMessage(this.message);
		}
	}

	public void onFailure(Throwable t, int errorNo,
			String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Transport failures share what 1 with parse errors, carrying the Throwable text.
		this.message.obj = t.toString();
		this.message.what = 1;
		this.activity.handler.sendMessage(this.message);
	}
}
