/*
 * Interprets the server's answer about a recharge's status and shows the outcome through
 * RechargeActivity.showPayResultDialog. A resultStatus of "0" with status 1 counts as success: it
 * shows the success dialog, toasts a red-packet bonus when remark isn't "0", and stores remark as
 * rechargeAmount unless rechargeMode is 3. Other status values are turned into text by
 * getPayMessage. A resultStatus of "-1", a parse error or a transport failure each shows an error
 * dialog.
 */
package com.dorvafen.vipcard.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.MoneyFormatter;
import com.dorvafen.vipcard.utils.ToastUtil;

class RechargeStatusCallBack extends HttpCallback<Object> {
	final RechargeActivity activity;

	RechargeStatusCallBack(RechargeActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object result) {
		Logger.logErrorTagged("--------更改充值状态---------", result.toString());
		try {
			JSONObject json = new JSONObject(result.toString());
			// msg is read only so that a response without it falls into the JSONException branch.
			json.getString("msg");
			if (!"0".equals(json.getString("resultStatus"))) {
				// A resultStatus other than "0" or "-1" returns silently, with no dialog.
				if (!"-1".equals(json.getString("resultStatus")))
					return;
				this.activity.showPayResultDialog("支付异常，请联系客服！-1");
				return;
			}
			if (1 == json.getInt("status")) {
				this.activity.showPayResultDialog("支付成功！");
				if (!json.getString("remark").equals("0"))
					ToastUtil
							.showShort(
									this.activity,
									"充值送 "
											+ MoneyFormatter
													.formatAmount(json
															.getString("remark"))
											+ "元红包！");
				// In mode 3, rechargeAmount keeps its previous value.
				if (this.activity.rechargeMode == 3)
					return;
				// For example, a remark of "5" gives a rechargeAmount of 5.0, which
				// PaySuccessClickListener later returns as redPrice.
				this.activity.rechargeAmount = Double
						.valueOf(json.getString("remark"));
			} else {
				this.activity.showPayResultDialog(this.activity
						.getPayMessage(json.getInt("status")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.activity.showPayResultDialog("支付异常，请联系客服！JSONException");
		}
	}

	public void onFailure(Throwable t, int errorNo,
			String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		this.activity.showPayResultDialog("支付异常，请联系客服！+onFailure");
	}
}
