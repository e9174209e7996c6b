/*
 * Receives the server reply holding a TN for an order and starts the matching payment channel on
 * OrderPayTypeActivity. The order details given to the constructor are used both for the Alipay
 * order and for a repeated request when the reply has no entries. Parse and network errors only
 * show toasts.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器获取TN
 */
class GetTnCallBack extends HttpCallback<Object> {
	private final String orderType;
	private final String channel;
	private final String orderId;
	private final String payAmount;
	final OrderPayTypeActivity activity;

	/**
	 * The constructor stores the amount, order id, order type and channel so that a repeat through
	 * requestTn can send the same request again.
	 */
	GetTnCallBack(OrderPayTypeActivity orderPayTypeActivity,
			String payAmount, String orderId, String orderType, String channel) {
		this.activity = orderPayTypeActivity;
		this.payAmount = payAmount;
		this.orderId = orderId;
		this.orderType = orderType;
		this.channel = channel;
	}

	/**
	 * The first tn in result starts payment: payType 4 goes to UnionPay, payType 1 to Alipay
	 * through payResultHandler; other payTypes do nothing.
	 */
	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		Log.e("获取TN", t.toString());
		try {
			JSONObject result = new JSONObject(t.toString());

			if ("0".equals(result.getString("resultStatus"))) {
				JSONArray jsonArray = result.getJSONArray("result");
				if (null != jsonArray && jsonArray.length() > 0) {
					// Only the first entry's tn is used; a missing tn key throws and shows the
					// parse-error toast.
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					// 解析TN
					String tn = jsonObject.getString("tn");
					if (activity.payType == 4) {
						activity.startUnionPay(tn);
					} else if (activity.payType == 1) {
						// A new AlipayHelper is built for each reply, with payResultHandler passed
						// in for the result. startPay gets the product name as both of its first
						// two arguments, and execute then runs the payment.
						AlipayHelper payHelper = new AlipayHelper(
								activity, activity.payResultHandler);
						payHelper.startPay(activity.productNameTv.getText().toString(), activity.productNameTv.getText().toString(),
						        payAmount, tn, orderId, orderType);
						payHelper.execute();
					}
				} else {
					// An empty result array falls back to requestTn with the same order
					// details instead of paying.
					activity.requestTn(channel, orderType, orderId,
							payAmount);
				}
			} else if ("-1".equals(result.getString("resultStatus"))) {
				// A "-1" status shows the server's msg; any other status does nothing.
				ToastUtil.showShort(this.activity, result.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showShort(this.activity, "数据解析异常");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Every network failure is shown as a timeout, whatever errorNo says.
		ToastUtil.showShort(this.activity, "网络连接超时，请重试");
		Log.e("获取TN失败", t.toString());
	}
}
