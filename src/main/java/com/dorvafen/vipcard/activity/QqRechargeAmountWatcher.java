/*
 * Checks the month count typed into quantityInput on the QQ recharge screen. For any purchase type
 * other than 0, it sets quantity to selectedAmount times the months and shows it in tipText.
 */
package com.dorvafen.vipcard.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvafen.vipcard.utils.ToastUtil;

class QqRechargeAmountWatcher implements TextWatcher {

    final QqRechargeActivity activity;

    QqRechargeAmountWatcher(QqRechargeActivity qqRechargeActivity) {
        activity = qqRechargeActivity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        // An empty field clears the tip and sets quantity and month count to 0 for every purchase
        // type.
        if ("".equals(text)) {
            activity.tipText.setText("");
            activity.quantity = 0;
            activity.monthCount = 0;
        }
        if (!"".equals(text) && activity.purchaseType != 0) {
            // parseInt throws on text that is not a whole number, such as "1.5".
            activity.monthCount = Integer.parseInt(text);
            // Above 12, the field is cut to its first digit, so "15" becomes "1" and monthCount
            // becomes 1.
            if (activity.monthCount > 12) {
                ToastUtil.showShort(activity, "可购买范围：1~12");
                activity.quantityInput.setText(text.substring(0, 1));
                activity.monthCount = Integer.parseInt(text.substring(0, 1));
            } else if (activity.monthCount < 13 && activity.monthCount > 0 && activity.selectedAmount != 0) {
                activity.quantity = activity.selectedAmount * activity.monthCount;
                activity.tipText.setText(activity.quantity + "元");
            }
        }
    }
}
