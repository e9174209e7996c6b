/*
 * Handles the coupon list response. A "0" status stores the total and passes the JSON to the
 * activity's parser, while server errors, unparseable bodies and network failures become handler
 * messages. The loading dialog is dismissed on each of these paths.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class CouponListCallback extends HttpCallback<Object> {
	final CouponActivity activity;

	CouponListCallback(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}

	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		Logger.logErrorTagged("成功", t.toString());
		try {
			JSONObject responeJsonO = new JSONObject(t.toString());
			// get returns the raw value, so only the JSON string "0" matches. A numeric 0 would be
			// an Integer and would be treated as an error.
			if ("0".equals(responeJsonO.get("resultStatus"))) {
				activity.totalCount = responeJsonO.getInt("total");
				activity.parseCoupons(responeJsonO);
			} else {
				// what -1 carries the server's msg text.
				Message message = new Message();
				message.what = -1;
				message.obj = (responeJsonO.getString("msg") + "");
				activity.handler.sendMessage(message);
			}
			LoadingDialog.dismissLoading();
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.hasMessages(2);
			Message message = new Message();
			// what 1 carries the parse error text.
			message.what = 1;
			message.obj = e.toString();
			activity.handler.sendMessage(message);
			LoadingDialog.dismissLoading();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Message message = new Message();
		// Network failures send what 1 with the library's message string rather than the
		// throwable.
		message.obj = strMsg;
		message.what = 1;
		activity.handler.sendMessage(message);
		LoadingDialog.dismissLoading();
	}
}
