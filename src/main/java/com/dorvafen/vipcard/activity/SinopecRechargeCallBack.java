/*
 * Reports the Sinopec recharge response to the user. It toasts the server's msg whatever
 * resultStatus is, or a generic toast when the body can't be parsed, and it closes the loading
 * dialog.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import org.json.JSONObject;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.utils.LoadingDialog;
import com.dorvafen.vipcard.utils.ToastUtil;

class SinopecRechargeCallBack extends HttpCallback<Object> {
    final SinopecActivity activity;

    SinopecRechargeCallBack(SinopecActivity activity) {
        this.activity = activity;
    }

    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    public void onSuccess(Object result) {
        super.onSuccess(result);
        Log.e("============中石化充值------", result.toString());
        try {
            JSONObject json = new JSONObject(result.toString());
            // Both branches toast the same msg. A missing resultStatus or msg key throws and falls
            // through to the generic toast.
            if ("0".equals(json.getString("resultStatus")))
                ToastUtil.showShort(this.activity, json.getString(
                        "msg"));
            else
                ToastUtil.showShort(this.activity, json.getString(
                        "msg"));
        } catch (Exception e) {
            ToastUtil.showShort(this.activity, "数据解析异常");
        }
        // The dialog closes on every path because this sits after the try.
        LoadingDialog.dismissLoading();
    }

    public void onFailure(Throwable t, int errorNo,
                          String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // A transport failure closes the dialog without any toast.
        LoadingDialog.dismissLoading();
    }
}
