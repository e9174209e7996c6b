/*
 * Reads the system merchant id from the response into RechargeActivity.merchantId. It shows a
 * short toast instead when the status is not "0", when the body can't be parsed, or when the
 * request fails.
 */
package com.dorvafen.vipcard.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.ToastUtil;

/**
 * Fetches the system merchant id into merchantId, the merchant the recharge is made for.
 */
class MerchantIdCallBack extends HttpCallback<Object> {
	final RechargeActivity activity;

	MerchantIdCallBack(RechargeActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object result) {
		Logger.logErrorTagged("获取系统商户id", result.toString());
		try {
			JSONObject json = new JSONObject(result.toString());
			// A missing resultStatus or pksystem key throws JSONException and ends in the generic
			// error toast.
			if ("0".equals(json.getString("resultStatus"))) {
				this.activity.merchantId = json.getString("pksystem");
				// Returning here skips the failure toast below, which is reached only with a
				// non-zero status.
				return;
			}
			ToastUtil.showShort(this.activity, "请求失败！");
		} catch (JSONException e) {
			ToastUtil.showShort(this.activity, "异常！");
		}
	}

	public void onFailure(Throwable t, int errorNo,
			String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showShort(this.activity, "Fail请求失败！");
	}
}
