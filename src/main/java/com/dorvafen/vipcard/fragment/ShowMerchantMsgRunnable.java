/*
 * Shows the msg field of a merchant list response whose resultStatus is -1 as a short toast.
 * MerchantListCallBack posts it through runOnUiThread. If msg is missing, the JSONException is
 * printed and nothing is shown.
 */
package com.dorvafen.vipcard.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorvafen.vipcard.utils.ToastUtil;

/**
 * 展示商家提示信息
 */
class ShowMerchantMsgRunnable implements Runnable {

    ShowMerchantMsgRunnable(MerchantListCallBack merchantListCallBack, JSONObject result) {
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
