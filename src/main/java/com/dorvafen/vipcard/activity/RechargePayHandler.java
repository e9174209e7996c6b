/*
 * Receives payment result codes as message.what. For four known codes it shows a toast and reports
 * the outcome through RechargeActivity.reportPayResult with the current merchantId and orderNo.
 */
package com.dorvafen.vipcard.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 9000 reports status 1, 8000 reports status 2, 6001 reports status 4 (cancelled) and 10000
 * reports status 3 (failed). Other codes are ignored.
 */
class RechargePayHandler extends Handler {

    final RechargeActivity activity;

    RechargePayHandler(RechargeActivity rechargeActivity) {
        super();
        activity = rechargeActivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The default case is written first but only runs for codes that match no other case.
        switch (message.what) {
            default:
                return;

            case 9000:
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();

                // Every report passes "1" and the same channel name; only the status number and
                // code string change between cases.
                activity.reportPayResult(activity.merchantId, activity.orderNo, 1, "ALIPAY_SUCCESS", "1", "支付宝");

                return;

            case 8000:
                Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                activity.reportPayResult(activity.merchantId, activity.orderNo, 2, "ALIPAY_TO_BE_CONFIRMED", "1", "支付宝");

                return;

            case 6001:
                Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
                activity.reportPayResult(activity.merchantId, activity.orderNo, 4, "ALIPAY_CANCEL", "1", "支付宝");
                return;

            case 10000:
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                activity.reportPayResult(activity.merchantId, activity.orderNo, 3, "ALIPAY_FAIL", "1", "支付宝");
                // break here ends handleMessage just as return does in the other cases.
                break;
        }
    }
}
