/*
 * Turns the reply to OldReplaceFristActivity's change request into a Message for its handler, and
 * dismisses the loading dialog on every outcome. Unlike the new-user callback it does no
 * type-specific work: a "0" status only sets what to 0 and leaves obj as the caller set it.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.LoadingDialog;

import org.json.JSONObject;

/**
 * Reports to handler with what 0 on resultStatus "0", -1 with the server msg, or 1 with
 * exception or failure text.
 */
class OldReplaceRequestCallBack extends HttpCallback<Object> {

    private final OldReplaceFristActivity activity;
    private final Message message;

    OldReplaceRequestCallBack( OldReplaceFristActivity activity, Message message ) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        Logger.logErrorTagged("============成功", t.toString());
        try {
            JSONObject json = new JSONObject(t.toString());
            // resultStatus is compared as the string "0", so a numeric status goes to the else
            // branch.
            if ("0".equals(json.get("resultStatus"))) {

                message.what = 0;
                activity.handler.sendMessage(message);

            } else {
                message.what = -1;
                message.obj = json.getString("msg") + "";
                activity.handler.sendMessage(message);

            }
            LoadingDialog.dismissLoading();

        } catch (Exception e) {
            // Catching Exception means a missing msg field also ends up here and is reported as
            // what 1.
            e.printStackTrace();
            message.what = 1;
            message.obj = e.toString();
            activity.handler.sendMessage(message);
            LoadingDialog.dismissLoading();
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        message.obj = t.toString();
        message.what = 1;
        activity.handler.sendMessage(message);
        LoadingDialog.dismissLoading();
    }
}
