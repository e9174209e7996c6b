/*
 * Reads the member's balance and rebate rate from the server and shows them on MyCardActivity's
 * balance card. A status other than "0", an exception or a network failure sets both values to
 * empty strings and then calls refreshBalanceCard, so the card is redrawn on every one of those
 * outcomes.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class MyCardDiscountCallBack extends AjaxCallBack<Object> {

    private final MyCardActivity activity;

    MyCardDiscountCallBack( MyCardActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        try {
            //解析Json,获取余额和折扣率；
            JSONObject json = new JSONObject(t.toString());
            Logger.logErrorTagged("惠员包", "" + t.toString());
            if ("0".equals(json.get("resultStatus"))) {
                JSONArray array = json.getJSONArray("result");
                // With several entries each one overwrites the last, leaving the final entry's
                // values shown; an empty array changes nothing and skips the refresh.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    activity.balance = obj.getString("balance");
                    activity.rebate = obj.getString("interest");
                    activity.refreshBalanceCard();
                }

            } else {
                activity.balance = "";
                activity.rebate = "";
                activity.refreshBalanceCard();
            }
        } catch (Exception e) {
            // Catching Exception covers text that is not JSON and missing fields alike, and the
            // toast shows the exception text.
            activity.balance = "";
            activity.rebate = "";
            activity.refreshBalanceCard();
            ToastUtil.showShort(activity, e.toString());
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.balance = "";
        activity.rebate = "";
        activity.refreshBalanceCard();
        ToastUtil.showShort(activity, "网络异常,请重试！");
    }
}
