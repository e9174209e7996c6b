/*
 * Handles the reply to setting a new password. It reports through a Message supplied by the caller
 * to the activity's handler and dismisses the loading dialog on every path.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.LoadingDialog;
import com.dorvafen.vipcard.utils.ToastUtil;

import org.json.JSONObject;

class ResetPasswordCallback extends HttpCallback<Object> {
	final FindPasswordSecondActivity activity;
	private final Message message;

	ResetPasswordCallback(FindPasswordSecondActivity activity, Message message) {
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
		Logger.logErrorTagged("设置密码============成功", t.toString());
		try {
			JSONObject json = new JSONObject(t.toString());
			// get returns the raw value, so only the JSON string "0" counts as success.
			if ("0".equals(json.get("resultStatus"))) {
				// On success the returned pkregister is saved as the userId preference, and the
				// server's msg is shown before what 0 is sent.
				PreferenceHelper.getInstance(activity)
						.putString("userId", json.getString("pkregister"));
				ToastUtil.showShort(activity, json
						.getString("msg") + "");
				this.message.what = 0;
				activity.handler
						.sendMessage(this.message);
			} else {
				// Server errors send what -1 with the msg text.
				this.message.what = -1;
				this.message.obj = (json.getString("msg") + "");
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
