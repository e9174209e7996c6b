/*
 * Handles the reply to NewNoLoginActivity's code and verify requests, and dismisses the loading
 * dialog on every outcome. The Message comes from the caller and is filled in here. Only what and
 * obj are set, so any other fields the caller set travel with it.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.LoadingDialog;

import org.json.JSONObject;

/**
 * Shared callback for type 1, handled by onCodeSent, and type 2, handled by
 * onVerifySuccess. Results go to resultHandler as what 0, -1 with the server msg, or 1 with error
 * text.
 */
class NewNoLoginRequestCallBack extends HttpCallback<Object> {

    private final NewNoLoginActivity activity;
    private final int type;
    /**
     * Every outcome of this callback fills in and sends this same Message.
     */
    private final Message message;

    NewNoLoginRequestCallBack( NewNoLoginActivity activity, int type, Message message ) {
        this.activity = activity;
        this.type = type;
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
            // The status must be the string "0"; json.get returns a number for numeric JSON, which
            // never equals the string, so such a reply is reported as what -1.
            if ("0".equals(json.get("resultStatus"))) {
                // The type-specific handling runs before resultHandler is notified. Any other type
                // only sends the message.
                if (type == 1) {
                    activity.onCodeSent(json);
                } else if (type == 2) {
                    activity.onVerifySuccess(json);
                }
                message.what = 0;
                activity.resultHandler.sendMessage(message);
            } else {
                message.what = -1;
                message.obj = json.getString("msg") + "";
                activity.resultHandler.sendMessage(message);
            }
            LoadingDialog.dismissLoading();
        } catch (Exception e) {
            message.what = 1;
            message.obj = e.toString();
            activity.resultHandler.sendMessage(message);
            LoadingDialog.dismissLoading();
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // The throwable's text is sent, not strMsg.
        message.obj = t.toString();
        message.what = 1;
        activity.resultHandler.sendMessage(message);
        LoadingDialog.dismissLoading();
    }
}
