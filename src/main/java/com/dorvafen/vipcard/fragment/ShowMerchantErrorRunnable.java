/*
 * Shows the msg field of a merchant list response as a short toast. MerchantListCallBack posts it
 * through runOnUiThread for statuses other than 0 and -1. If msg is missing, the stack trace is
 * printed.
 */
package com.dorvafen.vipcard.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorvafen.vipcard.utils.ToastUtil;

/**
 * 展示商家错误
 */
class ShowMerchantErrorRunnable implements Runnable {

    ShowMerchantErrorRunnable(MerchantListCallBack merchantListCallBack, JSONObject result) {
        this.callback = merchantListCallBack;
        this.result = result;
    }

    final MerchantListCallBack callback;

    private final JSONObject result;

    @Override
    public void run() {
        try {
            ToastUtil.showShort(callback.fragment.getActivity(), result.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
