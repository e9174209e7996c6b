package com.dorvafen.vipcard.activity;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

import com.dorvafen.vipcard.utils.ToastUtil;

/**
 * Passes the raw response text to showResultMessage. Network failures show a fixed retry message.
 */
class QqRechargeCallback extends AjaxCallBack<Object> {

    final QqRechargeActivity activity;

    QqRechargeCallback(QqRechargeActivity qqrechargeactivity) {
        super();
        activity = qqrechargeactivity;
    }

    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        Log.e("------qq直冲----", "" + obj.toString());
        activity.showResultMessage(obj.toString());
    }

    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        ToastUtil.showShort(activity, "因网络问题,请稍后重试");
    }

    public void onLoading(long l, long l1) {
        super.onLoading(l, l1);
    }
}
