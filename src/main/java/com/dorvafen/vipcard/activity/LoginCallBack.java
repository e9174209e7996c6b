/*
 * Handles the login HTTP response and reports the outcome to UserLoginActivity's handler through
 * the one Message given at construction. On resultStatus "0" it stores the user id and a position
 * address in preferences and posts what 0. Another status posts what -1 with the server msg. A
 * parse error or a transport failure posts what 1 with the exception text, and every path closes
 * the loading dialog.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import org.json.JSONObject;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.LoadingDialog;

class LoginCallBack extends HttpCallback<Object> {
	final UserLoginActivity activity;
	/**
	 * This single Message is filled and sent once per response, so each request needs its own
	 * LoginCallBack.
	 */
	private final Message message;

	LoginCallBack(UserLoginActivity activity, Message message) {
		this.activity = activity;
		this.message = message;
	}

	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}

	public void onSuccess(Object result) {
		super.onSuccess(result);
		Logger.logErrorTagged("denglu============成功", result.toString());
		try {
			JSONObject json = new JSONObject(result.toString());
			// json.get returns the raw value, so this matches only when the server sends the
			// string "0", not the number 0.
			if ("0".equals(json.get("resultStatus"))) {
				// If pkregister or position is missing, the catch posts what 1 instead of what 0.
				PreferenceHelper.getInstance(this.activity).putString("userId",
						json.getString("pkregister"));
				PreferenceHelper.getInstance(this.activity).putString(
						"position",
						"http://media.example/"
								+ json.getString("position"));
				this.message.what = 0;
				// The success message is sent after the preferences are written.
				this.activity.handler.sendMessage(this.message);
			} else {
				this.message.what = -1;
				this.message.obj = json.getString("msg") + "";
				this.activity.handler.sendMessage(this.message);
			}
			// The dialog is closed only after the handler has been given the result.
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
		// A transport failure reuses the same what 1 code as a parse error, with the Throwable
		// text as obj.
		this.message.obj = t.toString();
		this.message.what = 1;
		this.activity.handler.sendMessage(this.message);
		LoadingDialog.dismissLoading();
	}
}
