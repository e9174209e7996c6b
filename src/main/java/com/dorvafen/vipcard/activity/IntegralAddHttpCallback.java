/*
 * Turns the server's reply to an add-points record request into work for IntegralAddActivity. On a
 * good reply it stores the total count and hands the parsed JSON to the activity. Any other
 * outcome fills the caller's Message and sends it to the activity's handler. A "what" of -1
 * carries the server's message, and 1 carries the exception text.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;
import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class IntegralAddHttpCallback extends AjaxCallBack<Object> {

    final IntegralAddActivity activity;
    private final Message replyMessage;

    IntegralAddHttpCallback(IntegralAddActivity activity, Message replyMessage) {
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
        Log.e("成功", t.toString());
        try {
            JSONObject json = new JSONObject(t.toString());
            // Only the string "0" matches here, so a numeric 0 in resultStatus takes the error
            // branch. A missing "total" or "msg" throws and ends up in the catch below.
            if ("0".equals(json.get("resultStatus"))) {
                activity.totalCount = json.getInt("total");
                activity.parseRecords(json);
            } else {
                replyMessage.what = -1;
                replyMessage.obj = json.getString("msg") + "";
                activity.handler.sendMessage(replyMessage);
            }
        } catch (JSONException e) {
            activity.handler.hasMessages(2);

            // what 1 marks a parse failure, the same code onFailure uses for transport errors.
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
