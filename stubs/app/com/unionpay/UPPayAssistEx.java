/*
 * Plain stand-in for the UnionPay SDK's UPPayAssistEx (billing is not rebuilt). startPay opens the
 * stand-in payment screen for result (request code 10), which answers "cancel" in the extra
 * "pay_result", unless a test's own call to answer("success") sets another answer.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    static String answer = "cancel";

    /** For tests only: what the next payments answer ("success", "fail" or "cancel"). */
    public static void answer(String payResult) {
        answer = payResult;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("pay_result", answer);
        activity.startActivityForResult(intent, 10);
        return 0;
    }

    /**
     * Empty here, unlike UnionPay's SDK, where this call prompts the user to install the payment
     * plugin.
     */
    public static void installUPPayPlugin(Activity activity) {
    }
}
