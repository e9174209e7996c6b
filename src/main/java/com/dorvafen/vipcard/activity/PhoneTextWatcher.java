/*
 * Watches the phone field of PhoneChargeActivity and calls loadPhoneInfo after each edit that
 * leaves the trimmed text exactly 11 characters long.
 */
package com.dorvafen.vipcard.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Looks up the number's location and carrier once the phone field holds 11 digits.
 */
class PhoneTextWatcher implements TextWatcher {

    final PhoneChargeActivity activity;

    PhoneTextWatcher(PhoneChargeActivity phoneChargeActivity) {
        activity = phoneChargeActivity;
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        String phone = editable.toString().trim();
        // Only the length is tested, so every edit that ends at 11 characters, such as retyping
        // the last digit, starts another lookup.
        if (phone.length() == 11) {
            activity.loadPhoneInfo(phone);
        }
    }
}
