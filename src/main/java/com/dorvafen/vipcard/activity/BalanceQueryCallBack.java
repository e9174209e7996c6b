/*
 * Handles the server reply for the user's balance, red packet and coupon data and writes the
 * formatted amounts into OrderPayTypeActivity's text views. The reply is parsed as JSON. A
 * resultStatus of "0" fills the fields and "-1" shows the server message. A JSON error or a
 * network failure shows a parse-failure toast.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.utils.MoneyFormatter;
import com.dorvafen.vipcard.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BalanceQueryCallBack extends HttpCallback<Object> {

    final OrderPayTypeActivity activity;

    BalanceQueryCallBack(OrderPayTypeActivity orderPayTypeActivity) {
        this.activity = orderPayTypeActivity;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        Log.e("------------获取用户在商户中 余额   红包   优惠券   ---------", t.toString());
        try {

            JSONObject result = new JSONObject(t.toString());
            // A resultStatus other than "0" or "-1" leaves the screen unchanged and shows no
            // message.
            if ("0".equals(result.getString("resultStatus"))) {
                JSONArray jsonArray = result.getJSONArray("result");
                // An empty result list shows 0.00 for the balance and leaves the red packet fields
                // as they were.
                if (jsonArray.length() == 0) {
                    activity.balanceMoneyTv.setText("0.00");
                } else {
                    // Only the first entry is read; balance, wealmoney and backorpay each pass
                    // through MoneyFormatter before display. A missing key throws JSONException,
                    // which the catch below handles.
                    JSONObject balanceInfo = jsonArray.getJSONObject(0);
                    activity.balanceMoneyTv.setText(MoneyFormatter.formatAmount(balanceInfo
                            .getString("balance")));
                    activity.redPacketTv.setText(MoneyFormatter.formatAmount(balanceInfo
                            .getString("wealmoney")));
                    activity.redPacketRemarkTv.setText(MoneyFormatter.formatAmount(balanceInfo
                            .getString("backorpay")));
                }

            } else if ("-1".equals(result.getString("resultStatus"))) {
                ToastUtil.showShort(this.activity.getApplicationContext(),
                        result.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShort(this.activity.getApplicationContext(), "解析数据失败！");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // A network failure shows the same text as malformed JSON, so the two cases look alike to
        // the user.
        ToastUtil.showShort(this.activity.getApplicationContext(), "解析数据失败！");

    }
}
