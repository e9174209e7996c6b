/*
 * Handles the reply to creating a merchant recharge order on RechargeActivity. On resultStatus "0"
 * it stores pkrecharge as the activity's orderNo. For payType 4 or 1 it then asks the activity for
 * a tn with that order number and the typed amount, and finally toasts the server's msg. Status
 * "-1" only toasts msg, parse errors toast a fixed message, and network failures toast the
 * exception text.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates the recharge order, then requests its tn on the channel that matches payType.
 */
class RechargeMerchantCallback extends HttpCallback<Object> {

    final RechargeActivity activity;
    /**
     * Fixed at construction and passed through to requestTn as its last argument.
     */
    private final int payType;

    RechargeMerchantCallback(RechargeActivity rechargeActivity, int type) {
        super();
        activity = rechargeActivity;
        payType = type;
    }

    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        Logger.logErrorTagged("--------商家充值  rechange-------", obj.toString());

        try {
            JSONObject json = new JSONObject(obj.toString());
            // msg is read before the status check, so a reply without msg goes to the parse-error
            // path even on success.
            String msg = json.getString("msg");
            if ("0".equals(json.getString("resultStatus"))) {
                // orderNo is stored before requestTn, so later steps that read it from the
                // activity, such as RechargePayHandler's report, see this order.
                activity.orderNo = json.getString("pkrecharge");

                // A payType other than 4 or 1 only shows msg; no tn is requested.
                if (payType == 4) {
                    activity.requestTn("4", "1", activity.orderNo, activity.amountInput.getText().toString().trim(), payType);
                } else if (payType == 1) {
                    activity.requestTn("1", "1", activity.orderNo, activity.amountInput.getText().toString().trim(), payType);
                }
                ToastUtil.showShort(activity.getApplicationContext(), msg);
                return;
            } else if ("-1".equals(json.getString("resultStatus"))) {
                ToastUtil.showShort(activity.getApplicationContext(), msg);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShort(activity.getApplicationContext(), "数据解析异常");
            return;
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Shows the throwable's own text rather than a fixed network message.
        ToastUtil.showShort(activity.getApplicationContext(), t.toString());
    }
}
