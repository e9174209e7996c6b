/*
 * Handles one page of record-list data for RecordActivity. On resultStatus "0" it stores the total
 * and passes the JSON to the parser chosen by the activity's title and, for consumption records,
 * by recordType. Otherwise it toasts the server msg and posts what -1. Parse and transport errors
 * post what 1 with the error text, all through the Message given at construction.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.ToastUtil;

class RecordCallBack extends AjaxCallBack<Object> {
	final RecordActivity activity;
	/**
	 * One Message per callback; it is sent only on the error paths.
	 */
	private final Message message;

	RecordCallBack(RecordActivity activity, Message message) {
		this.activity = activity;
		this.message = message;
	}

	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}

	public void onSuccess(Object result) {
		super.onSuccess(result);
		Logger.logErrorTagged("成功", result.toString());
		try {
			JSONObject json = new JSONObject(result.toString());
			// json.get returns the raw value, so only the string "0" counts as success. A
			// successful page sends no handler message.
			if ("0".equals(json.get("resultStatus"))) {
				// totalCount is set before parsing; RecordNextPageRunnable compares page against
				// it.
				this.activity.totalCount = json.getInt("total");
				// Titles are matched exactly. A title outside the four cases leaves the data
				// unparsed, though totalCount has already been updated.
				if (this.activity.title.equals("余额记录"))
					this.activity.parseCouponRecords(json);
				else if (this.activity.title.equals("消费记录")) {
					// recordType 0 and 1 come from RecordTypeChangeListener; any other value
					// parses nothing.
					if (this.activity.recordType == 0)
						this.activity.parseMerchantConsumeRecords(json);
					else if (this.activity.recordType == 1)
						this.activity.parseConsumeRecords(json);
				} else if (this.activity.title.equals("充值记录"))
					this.activity.parseRechargeRecords(json);
				else if (this.activity.title.equals("提现记录"))
					this.activity.parseWithdrawRecords(json);
			} else {
				// The server msg is both shown as a toast and forwarded to the handler.
				ToastUtil.showShort(
						this.activity,
						json.getString("msg") + "");
				this.message.what = -1;
				this.message.obj = json.getString("msg") + "";
				this.activity.handler.sendMessage(this.message);
			}
		} catch (JSONException e) {
			this.activity.handler.hasMessages(2);
			this.message.what = 1;
			this.message.obj = e.toString();
			this.activity.handler.sendMessage(this.message);
		}
	}

	public void onFailure(Throwable t, int errorNo,
			String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Transport failures share what 1 with parse errors, carrying the Throwable text.
		this.message.obj = t.toString();
		this.message.what = 1;
		this.activity.handler.sendMessage(this.message);
	}
}
