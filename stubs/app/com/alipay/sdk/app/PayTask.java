/*
 * Plain stand-in for the Alipay SDK's PayTask (billing is not rebuilt). It answers with the
 * SDK's result string: cancelled by the user (6001) unless a test's own call to answerPaid(true)
 * makes it answer paid (9000). No account exists.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments succeed. */
    public static void answerPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * Answers at once, with no payment screen, unlike Alipay's SDK, which blocks while the user
     * pays.
     */
    public String pay(String orderInfo) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
                : "resultStatus={6001};memo={};result={}";
    }

    public boolean checkAccountIfExist() {
        return false;
    }
}
