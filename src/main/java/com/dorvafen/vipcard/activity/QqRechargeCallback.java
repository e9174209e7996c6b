/*
 * Passes the raw reply of a QQ direct recharge to the activity's showResultMessage, and toasts a
 * retry message when the request fails.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

import com.dorvafen.vipcard.utils.ToastUtil;

class QqRechargeCallback extends AjaxCallBack<Object> {

    final QqRechargeActivity activity;

    QqRechargeCallback(QqRechargeActivity qqRechargeActivity) {
        super();
        activity = qqRechargeActivity;
    }

    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        Log.e("------qq直冲----", "" + obj.toString());
        // The reply is not parsed here; showResultMessage receives it as a string.
        activity.showResultMessage(obj.toString());
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showShort(activity, "因网络问题,请稍后重试");
    }

    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }
}
