/*
 * Checks whether a deposit order is already paid when OrderPayTypeActivity is about to take
 * payment for it. With resultStatus "0", an amountstatus of 1 shows a toast and closes the screen;
 * any other value leaves it open. Errors only show toasts.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import com.dorvafen.vipcard.utils.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class DepositStatusCallBack extends AjaxCallBack<Object> {

	final OrderPayTypeActivity activity;

	DepositStatusCallBack(OrderPayTypeActivity orderPayTypeActivity) {
		this.activity = orderPayTypeActivity;
	}

	@Override
	public void onSuccess(Object response) {
		super.onSuccess(response);

		Log.e("-----------定金消费接口查询消费状态---------", response.toString());

		try {
			JSONObject result = new JSONObject(response.toString());
			if ("0".equals(result.getString("resultStatus"))) {
				// amountstatus must be an int or a numeric string; otherwise getInt throws and the
				// parse-failure toast appears.
				int amountstatus = result.getInt("amountstatus");
				if (amountstatus == 1) {
					ToastUtil.showShort(activity, "定金订单已支付,不能重新支付！");
					activity.finish();
				}
			} else if ("-1".equals(result.getString("resultStatus"))) {
				ToastUtil.showShort(activity, result.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showShort(this.activity.getApplicationContext(), "解析数据失败！");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);

		ToastUtil.showShort(this.activity.getApplicationContext(), "请求异常，请重试！");
	}
}
