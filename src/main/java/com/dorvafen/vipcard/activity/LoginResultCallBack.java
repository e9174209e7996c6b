/*
 * Processes the reply to a verification-code or phone-replacement request from
 * OldReplaceSecondActivity. It reports the outcome to the activity's handler through a Message
 * that the caller supplies. The codes are 0 for resultStatus "0" and -1 with the server msg for
 * any other status. Parse or network errors give 1 with the exception text.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.os.Message;

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.service.MQTTService;
import com.dorvafen.vipcard.utils.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Handles the reply for actionType: 1 passes the result to onCodeSent, 2 saves login data and
 * restarts into MainActivity. Every outcome is sent to handler through the one Message
 * given in.
 */
class LoginResultCallBack extends AjaxCallBack<Object> {

	private final int actionType;
	/**
	 * Each path through onSuccess or onFailure sets what, and obj for errors, then sends this
	 * Message once.
	 */
	private final Message message;
	final OldReplaceSecondActivity activity;

	LoginResultCallBack(OldReplaceSecondActivity oldReplaceSecondActivity,
                        int actionType, Message message) {
		this.activity = oldReplaceSecondActivity;
		this.actionType = actionType;
		this.message = message;
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}

	@Override
	public void onSuccess(Object response) {
		super.onSuccess(response);
		Logger.logErrorTagged("============成功", response.toString());
		try {
			JSONObject result = new JSONObject(response.toString());
			// result.get returns the raw value, so resultStatus must arrive as the JSON string
			// "0". A numeric 0 does not equal "0" and is handled as a failure.
			if ("0".equals(result.get("resultStatus"))) {
				if (actionType == 1) {
					activity.onCodeSent(result);
				} else if (actionType == 2) {
					ToastUtil.showShort(activity,
							(CharSequence) result.get("msg"));
					// This path writes isLogin as false. userId is set to the server's pkregister
					// and phoneNumber to the number typed in newPhoneInput.
					PreferenceHelper.getInstance(this.activity).putBoolean(
							"isLogin", false);
					PreferenceHelper.getInstance(activity).putString("userId",
							result.getString("pkregister"));
					PreferenceHelper.getInstance(activity).putString(
							"phoneNumber",
							activity.newPhoneInput.getText().toString());
					// All open activities are closed through MainApplication before MainActivity
					// and MQTTService are started, so the user lands on a fresh main screen.
					MainApplication.getInstance().finishAllActivities();
					Intent intent = new Intent(activity, MainActivity.class);
					activity.startActivity(intent);
					Intent serviceIntent = new Intent(activity,
							MQTTService.class);
					activity.startService(serviceIntent);
				}
				// what 0 is sent after the actionType branch, also for actionType values other
				// than 1 and 2.
				message.what = 0;
				activity.handler.sendMessage(message);
			} else {
				// A status other than "0" ends here with the server msg as obj. If msg is missing,
				// getString throws and the message is sent with what 1 instead.
				message.what = -1;
				message.obj = result.getString("msg") + "";
				activity.handler.sendMessage(message);
			}

		} catch (Exception exception) {
			exception.printStackTrace();
			// Catching Exception also covers a ClassCastException from the msg cast and any
			// failure inside onCodeSent or the restart steps.
			message.what = 1;
			message.obj = exception.toString();
			activity.handler.sendMessage(message);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// A network failure uses what 1, the same code as a parse error, with the throwable's text
		// as obj.
		message.obj = t.toString();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
