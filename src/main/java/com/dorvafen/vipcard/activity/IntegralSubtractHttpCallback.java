/*
 * Handles the server's reply to a subtract-points record request for IntegralSubtractActivity. A
 * good reply stores "total" in the activity and passes the JSON to parseRecords. A rejected reply
 * shows the server message as a short toast, then sends it to the handler with what -1. A parse
 * failure or transport failure sends what 1 with the exception text.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class IntegralSubtractHttpCallback extends AjaxCallBack<Object> {

    private final Message replyMessage;
    final IntegralSubtractActivity activity;

    IntegralSubtractHttpCallback(IntegralSubtractActivity activity, Message replyMessage) {
        this.activity = activity;
        this.replyMessage = replyMessage;
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);

        Logger.logErrorTagged("====成功", t.toString());
        JSONObject json;
        try {
            json = new JSONObject(t.toString());
            // json.get returns the raw value, so only a string "0" counts as success. A number 0
            // is treated as rejected.
            if ("0".equals(json.get("resultStatus"))) {
                activity.totalCount = json.getInt("total");
                activity.parseRecords(json);
            } else {
                // The message is read twice, once for the toast and once for the handler. If "msg"
                // is missing, the first read already throws into the catch.
                ToastUtil.showShort(activity, json.getString("msg") + "");
                replyMessage.what = -1;
                replyMessage.obj = json.getString("msg") + "";
                activity.handler.sendMessage(replyMessage);
            }
        } catch (JSONException e) {
            activity.handler.hasMessages(2);
            replyMessage.what = 1;
            replyMessage.obj = e.toString();
            activity.handler.sendMessage(replyMessage);
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        replyMessage.obj = t.toString();
        replyMessage.what = 1;
        activity.handler.sendMessage(replyMessage);
    }

}
