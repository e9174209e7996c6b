/*
 * Takes the server's reply to a tn request and starts payment with the first tn. The constructor
 * keeps the order details so that an empty result can call requestTn again with the same values.
 * With a tn, payType 4 passes it to startUnionPay, and payType 1 runs an AlipayHelper built on the
 * activity's payHandler. A resultStatus of "-1" toasts msg, and parse or network errors toast an
 * error.
 */
package com.dorvafen.vipcard.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.ToastUtil;

class TnCallBack extends HttpCallback<Object> {
	final RechargeActivity activity;
	private final int payType;
	private final String amount;
	private final String orderNo;
	private final String orderType;
	private final String channel;

	TnCallBack(RechargeActivity activity, int payType,
			String amount, String orderNo, String orderType,
			String channel) {
		this.activity = activity;
		this.payType = payType;
		this.amount = amount;
		this.orderNo = orderNo;
		this.orderType = orderType;
		this.channel = channel;
	}

	public void onSuccess(Object result) {
		super.onSuccess(result);
		Logger.logErrorTagged("获取TN", result.toString());
		try {
			JSONObject json = new JSONObject(result.toString());
			// A status other than "0" or "-1" returns without any feedback.
			if (!"0".equals(json.getString("resultStatus"))) {
				if (!"-1".equals(json.getString("resultStatus")))
					return;
				ToastUtil.showShort(this.activity,
						json.getString("msg"));
				return;
			}
			JSONArray resultArray = json.getJSONArray("result");
			// With an empty result array there is no tn, so the tn is requested again with the
			// same order details.
			if ((resultArray == null) || (resultArray.length() <= 0)) {
				// requestTn takes these values in the reverse of this constructor's order:
				// channel, orderType, orderNo, amount, then payType.
				this.activity.requestTn(this.channel, this.orderType,
						this.orderNo, this.amount, this.payType);
				return;
			}
			// Only the first element is used, and a missing tn key raises JSONException.
			JSONObject firstResult = resultArray.getJSONObject(0);
			String tn = firstResult.getString("tn");
			// A payType other than 1 or 4 gets a tn but starts nothing.
			if (this.payType == 4)
				this.activity.startUnionPay(tn);
			else if (this.payType == 1) {
				AlipayHelper alipayHelper = new AlipayHelper(this.activity,
						this.activity.payHandler);
				// The merchantname extra fills both of the first two startPay arguments.
				alipayHelper.startPay(this.activity.getIntent()
						.getStringExtra("merchantname"), this.activity
						.getIntent().getStringExtra("merchantname"),
						this.amount, tn, this.orderNo, this.orderType);
				alipayHelper.execute();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showShort(this.activity, "数据解析异常");
		}
	}

	public void onFailure(Throwable t, int errorNo,
			String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showShort(this.activity, "服务器连接超时，请重试");
		// The failure is logged after the timeout toast is shown.
		Logger.logErrorTagged("获取TN失败", t.toString());
	}
}
