/*
 * Turns the reply to a phone-replacement request into a call on PhoneReplaceActivity and a message
 * to its resultHandler. The request type given at construction picks the success hook. The Message
 * given at construction is filled with what and obj, then sent. The loading dialog is closed on
 * success, error status, exception and network failure.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.LoadingDialog;

import org.json.JSONObject;

/**
 * requestType 1 goes to onSendCodeSuccess and 2 to onReplaceSuccess. The outcome reaches
 * resultHandler as what 0 (success), -1 (server msg in obj) or 1 (exception text in obj).
 */
class PhoneReplaceResultCallback extends HttpCallback<Object> {

    final PhoneReplaceActivity activity;
    private final int requestType;
    /**
     * Supplied by the caller; this class only sets what and obj before sending it.
     */
    private final Message message;

    PhoneReplaceResultCallback(PhoneReplaceActivity phoneReplaceActivity, int type, Message msg) {
        super();
        activity = phoneReplaceActivity;
        requestType = type;
        message = msg;
    }

    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        Logger.logErrorTagged("============成功", obj.toString());
        try {
            JSONObject json = new JSONObject(obj.toString());
            // json.get returns the raw value, so only a string "0" matches, and a numeric 0 goes
            // to the error branch.
            if ("0".equals(json.get("resultStatus"))) {
                if (requestType == 1) {
                    activity.onSendCodeSuccess(json);
                } else {
                    if (requestType == 2) {
                        activity.onReplaceSuccess(json);
                    }
                }

                // The success hook runs before the handler is told, so the activity has already
                // applied the reply when what 0 arrives.
                message.what = 0;
                activity.resultHandler.sendMessage(message);
            } else {
                message.what = -1;
                message.obj = "" + json.getString("msg");
                activity.resultHandler.sendMessage(message);
            }

            LoadingDialog.dismissLoading();
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            message.what = 1;
            message.obj = exception.toString();
            activity.resultHandler.sendMessage(message);
            LoadingDialog.dismissLoading();
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // A network failure is reported like a parse exception, as what 1 with the throwable's
        // text.
        message.obj = t.toString();
        message.what = 1;
        activity.resultHandler.sendMessage(message);
        LoadingDialog.dismissLoading();
    }
}
