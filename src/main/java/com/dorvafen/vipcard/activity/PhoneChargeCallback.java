/*
 * Handles the reply to a phone top-up request. resultStatus "0" toasts msg and finishes
 * PhoneChargeActivity, while "-1" toasts msg and leaves the screen open. A network failure toasts
 * a retry message.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

import com.dorvafen.vipcard.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneChargeCallback extends AjaxCallBack<Object> {

    final PhoneChargeActivity activity;

    PhoneChargeCallback(PhoneChargeActivity phoneChargeActivity) {
        super();
        activity = phoneChargeActivity;
    }

    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        Log.e("------充话费结果-------", "----充话费结果：" + obj);
        try {
            JSONObject json = new JSONObject(obj.toString());

            // A status other than "0" or "-1" gives the user no feedback.
            if ("0".equals(json.getString("resultStatus"))) {
                ToastUtil.showShort(activity, json.getString("msg"));
                activity.finish();
            } else if ("-1".equals(json.getString("resultStatus"))) {
                ToastUtil.showShort(activity, json.getString("msg"));
            }
        } catch (JSONException e) {
            // A JSON error is only printed; no toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * super.onFailure is not called here, unlike onSuccess, which calls super first.
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Log.e("------", "----充值问题");
        ToastUtil.showShort(activity,
                "因网络问题,请稍后重试");
    }
}
