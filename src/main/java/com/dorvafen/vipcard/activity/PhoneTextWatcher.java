package com.dorvafen.vipcard.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Looks up the number's location and carrier once the phone field holds 11 digits.
 */
class PhoneTextWatcher implements TextWatcher {

    final PhoneChargeActivity activity;

    PhoneTextWatcher(PhoneChargeActivity phonechargeactivity) {
        activity = phonechargeactivity;
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void afterTextChanged(Editable editable) {
        String s = editable.toString().trim();
        if (s.length() == 11) {
            activity.loadPhoneInfo(s);
        }
    }
}
