package com.dorvafen.vipcard.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps amountInput in money format as the user types.
 */
class RechargeAmountWatcher implements TextWatcher {

    final RechargeActivity activity;

    RechargeAmountWatcher(RechargeActivity mobileactivity) {
        activity = mobileactivity;
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Keeps at most two digits after the dot. For "7.125", 5-1-1=3 digits follow the dot, so
        // the text is cut to "7.12".
        if (charsequence.toString().contains(".") && (-1 + charsequence.length() - charsequence.toString().indexOf(".")) > 2) {
            charsequence = charsequence.toString().subSequence(0, 3 + charsequence.toString().indexOf("."));
            activity.amountInput.setText(charsequence);
            activity.amountInput.setSelection(charsequence.length());
        }
        // A lone "." becomes "0." and the cursor is placed after the dot.
        if (charsequence.toString().trim().substring(0).equals(".")) {
            charsequence = (new StringBuilder("0")).append(charsequence).toString();
            activity.amountInput.setText(charsequence);
            activity.amountInput.setSelection(2);
        }
        // A leading zero must be followed by a dot, so "07" is cut back to "0".
        if (charsequence.toString().startsWith("0") && charsequence.toString().trim().length() > 1 && !charsequence.toString().substring(1, 2).equals(".")) {
            activity.amountInput.setText(charsequence.subSequence(0, 1));
            activity.amountInput.setSelection(1);
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void afterTextChanged(Editable editable) {
    }
}
