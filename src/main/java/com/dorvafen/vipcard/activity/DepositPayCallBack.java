/*
 * Handles the reply from the deposit payment request. On resultStatus "0" it shows the server
 * message, closes the order payment screen and opens YuDingRecordActivity. A "-1" status only
 * shows the message, and a JSON or network error shows a toast.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.util.Log;

import com.dorvafen.vipcard.utils.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class DepositPayCallBack extends AjaxCallBack<Object> {

	final OrderPayTypeActivity activity;

	DepositPayCallBack(OrderPayTypeActivity orderPayTypeActivity) {
		this.activity = orderPayTypeActivity;
	}

	@Override
	public void onSuccess(Object t) {
		Log.e("------------定金支付接口---------", t.toString());
		try {

			JSONObject result = new JSONObject(t.toString());
			if ("0".equals(result.getString("resultStatus"))) {

				ToastUtil.showShort(this.activity, result.getString("msg"));

				// 定金支付成功会跳转到我已预定页面，关闭订单支付页面
				activity.finish();

				// finish() only schedules the close, so this activity can still start
				// YuDingRecordActivity after it.
				Intent intent = new Intent(activity, YuDingRecordActivity.class);
				activity.startActivity(intent);

			} else if ("-1".equals(result.getString("resultStatus"))) {
				ToastUtil.showShort(this.activity, result.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showShort(this.activity.getApplicationContext(),
					"解析数据失败！");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);

		// A network failure invites a retry, while a parse failure reports bad data.
		ToastUtil.showShort(this.activity.getApplicationContext(),
				"请求异常，请重试！");
	}
}
