/*
 * Handles the reply for the user's point balance on OrderPayTypeActivity. A resultStatus of "0"
 * updates scoreTv and pointExchange, "-1" shows the server msg, and parse or network errors show
 * toasts.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import com.dorvafen.vipcard.utils.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's points and stores the exchange value in pointExchange, both from the first result
 * entry.
 */
class PointsQueryCallBack extends AjaxCallBack<Object> {

	final OrderPayTypeActivity activity;

	PointsQueryCallBack(OrderPayTypeActivity orderPayTypeActivity) {
		this.activity = orderPayTypeActivity;
	}

	@Override
	public void onSuccess(Object t) {
		Log.e("------------获取系统积分 ---------", t.toString());
		try {

			JSONObject result = new JSONObject(t.toString());
			if ("0".equals(result.getString("resultStatus"))) {
				JSONArray jsonArray = result.getJSONArray("result");
				// An empty result array makes getJSONObject(0) throw JSONException, which shows
				// the parse-failure toast and leaves both values unchanged.
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				activity.scoreTv.setText(jsonObject.getInt("point") + "");
				// point is shown before exchange is read, so a missing or non-numeric exchange
				// leaves scoreTv updated but pointExchange unchanged.
				activity.pointExchange = jsonObject.getInt("exchange");
			} else if ("-1".equals(result.getString("resultStatus"))) {
				ToastUtil.showShort(this.activity.getApplicationContext(),
						result.getString("msg"));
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
