/*
 * Handles the reply to a refund request from the reservation detail screen. The server's msg is
 * shown first, and a "0" status then returns result code 99 with an empty intent and closes the
 * screen. Parse errors and network failures only show a toast and leave the screen open.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.util.Log;

import com.dorvafen.vipcard.utils.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class OrderRefundCallback extends AjaxCallBack<Object> {
	final YuDingRecordDetailActivity activity;

	OrderRefundCallback(YuDingRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		Log.e("***********申请退单**********", t.toString());
		try {
			JSONObject json = new JSONObject(t.toString());
			ToastUtil.showShort(activity,
					json.getString("msg"));
			if ("0".equals(json.getString("resultStatus"))) {
				activity.setResult(99, new Intent());
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showShort(activity, "数据解析异常！");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showShort(activity, "请求异常,请重试！");
	}

}
