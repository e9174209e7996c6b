/*
 * Keeps RechargeActivity's amount field well formed while the user types. It allows at most two
 * decimal places, turns a lone dot into "0.", and allows no digits after a leading zero unless a
 * dot follows.
 */
package com.dorvafen.vipcard.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeAmountWatcher implements TextWatcher {

    final RechargeActivity activity;

    RechargeAmountWatcher(RechargeActivity rechargeActivity) {
        activity = rechargeActivity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For "8.999", three digits follow the dot, so the text becomes "8.99".
        if (s.toString().contains(".") && (s.length() - 1 - s.toString().indexOf(".")) > 2) {
            s = s.toString().subSequence(0, 3 + s.toString().indexOf("."));
            activity.amountInput.setText(s);
            activity.amountInput.setSelection(s.length());
        }
        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            activity.amountInput.setText(s);
            activity.amountInput.setSelection(2);
        }
        // For "07" the field is reset to "0", while "0.7" passes.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
            activity.amountInput.setText(s.subSequence(0, 1));
            activity.amountInput.setSelection(1);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
    }
}
