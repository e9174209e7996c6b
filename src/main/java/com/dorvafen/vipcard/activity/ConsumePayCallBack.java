/*
 * Handles the reply from the consumption payment request; each outcome except an unknown
 * resultStatus ends in showPayResultDialog on OrderPayTypeActivity. A resultStatus of "0" reads
 * amountstatus to choose the dialog text. A "-1" status, a JSON error and a network failure all
 * show the same contact-support text. Any other status shows nothing.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.util.Log;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.utils.MoneyFormatter;
import com.dorvafen.vipcard.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费支付结果处理
 */
class ConsumePayCallBack extends HttpCallback<Object> {

    final OrderPayTypeActivity activity;

    ConsumePayCallBack(OrderPayTypeActivity orderPayTypeActivity) {
        this.activity = orderPayTypeActivity;
    }

    /**
     * The result dialog's text depends on amountstatus; payType 5 from a trade record (remark 1)
     * also sets result code 8 for the caller.
     */
    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        Log.e("---------消费支付接口------------", t.toString());
        try {
            JSONObject result = new JSONObject(t.toString());
            // Reading msg makes a reply without that key throw JSONException, which lands in the
            // catch and its error dialog.
            result.getString("msg");
            if ("0".equals(result.getString("resultStatus"))) {
                if (activity.payType == 5) {
                    if (activity.remark == 1) {
                        // remark 1 sets result code 8 for the calling screen before the
                        // dialog.
                        activity.setResult(8, new Intent());
                    }
                }
                // amountstatus is read here as a string and below as an int, so a non-numeric
                // value fails the second read and falls into the catch.
                String amountstatus = result.getString("amountstatus");
                if ("1".equals(amountstatus)) {
                    // The reward toast is skipped for payType 5. For other pay types, wealBack is
                    // formatted and shown before the success dialog.
                    if (activity.payType != 5) {
                        ToastUtil.showShort(activity, "消费送  "
                                + MoneyFormatter.formatAmount(result.getString("wealBack"))
                                + "红包!");
                    }
                    activity.showPayResultDialog("支付成功！");
                } else {
                    // A status other than "1" is passed as an int to getPayResultText, and the
                    // text it returns becomes the dialog message.
                    activity.showPayResultDialog(activity.getPayResultText(result.getInt("amountstatus")));
                }
            } else if ("-1".equals(result.getString("resultStatus"))) {
                activity.showPayResultDialog("支付异常，请联系客服");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.showPayResultDialog("支付异常，请联系客服");

        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);

        // A network failure gives the same dialog as a "-1" status or malformed JSON.
        activity.showPayResultDialog("支付异常，请联系客服");
    }
}
