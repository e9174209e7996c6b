/*
 * Keeps the red-packet amount field of OrderPayTypeActivity well formed and, in one discount case,
 * holds it within its caps while recomputing the payable amount. onTextChanged rewrites malformed
 * text in redPacketEt: too many decimals, a lone dot, or a leading zero. afterTextChanged reads
 * the order total, red-packet balance, limit and input from the activity's views. It then writes
 * back the capped input, payMoneyTv and, for payType 5, balanceEt.
 */
package com.dorvafen.vipcard.activity;

import android.text.Editable;
import android.text.TextWatcher;

class OrderPayTypeAmountWatcher implements TextWatcher {

    final OrderPayTypeActivity activity;

    OrderPayTypeAmountWatcher(OrderPayTypeActivity orderPayTypeActivity) {
        activity = orderPayTypeActivity;
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    /**
     * The three rules run in order on the same s, so text cut by the first rule is the text the
     * later rules test.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Keeps at most two digits after the dot. For "12.345" the dot is at index 2 and 6-1-2=3
        // digits follow, so the text becomes "12.34" with the cursor at the end.
        if(s.toString().contains(".") && (s.length() - 1 - s.toString().indexOf(".")) > 2)
        {
            s = s.toString().subSequence(0, 3 + s.toString().indexOf("."));
            activity.redPacketEt.setText(s);
            activity.redPacketEt.setSelection(s.length());
        }
        // A lone "." becomes "0." and the cursor goes after the dot.
        if(s.toString().trim().equals("."))
        {
            s = "0" + s;
            activity.redPacketEt.setText(s);
            activity.redPacketEt.setSelection(2);
        }
        // A leading zero not followed by a dot is cut back to "0": "05" becomes "0", while "0.5"
        // is left alone.
        if(s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals("."))
        {
            activity.redPacketEt.setText(s.subSequence(0, 1));
            activity.redPacketEt.setSelection(1);
        }
    }

    public void afterTextChanged(Editable editable)
    {
        // Empty fields count as zero. Text that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        double orderMoney = Double.parseDouble("".equals(activity.orderMoneyTv.getText().toString().trim()) ? "0.0" : activity.orderMoneyTv.getText().toString().trim());
        double redPacketBalance = Double.parseDouble("".equals(activity.redPacketTv.getText().toString().trim()) ? "0.0" : activity.redPacketTv.getText().toString().trim());
        double redPacketLimit = Double.parseDouble("".equals(activity.redPacketRemarkTv.getText().toString().trim()) ? "0.0" : activity.redPacketRemarkTv.getText().toString().trim());
        double input = Double.parseDouble("".equals(activity.redPacketEt.getText().toString().trim()) ? "0.00" : activity.redPacketEt.getText().toString().trim());
        // Recalculation happens only in discountType 5 with payType 4, 1 or 5. In every other case
        // the fields are left as they are.
        if(activity.discountType == 5 && (activity.payType == 4 || activity.payType == 1 || activity.payType == 5))
        {
            // The cap on the input is the smaller of redPacketLimit and redPacketBalance.
            if(redPacketBalance >= redPacketLimit)
            {
                if(input > redPacketLimit)
                {
                    // Input above the cap is replaced by the cap. For example, with redPacketLimit=10,
                    // input=15 and orderMoney=50 the input becomes "10.0" and payable becomes "40.00".
                    activity.redPacketEt.setText(String.valueOf(redPacketLimit));
                    // Moves the cursor to the end of the replaced text so further typing appends.
                    activity.redPacketEt.setSelection(activity.redPacketEt.getText().length());
                    // When the limit is above the order total, for example limit 10 and order 6,
                    // payable is shown as "0.0" rather than the negative difference.
                    if(redPacketLimit > orderMoney)
                    {
                        if(activity.payType == 5)
                            activity.balanceEt.setText("0.0");
                        activity.payMoneyTv.setText("0.0");
                    } else
                    {
                        activity.payMoneyTv.setText(String.format("%.2f", orderMoney - redPacketLimit));
                    }
                } else
                if(input > orderMoney)
                {
                    // Input within the limit but above the order total is cut to the total. With
                    // limit 10, balance 20, orderMoney 5 and input 8, the field becomes "5.0" and
                    // payable "0.00".
                    activity.redPacketEt.setText(String.valueOf(orderMoney));
                    activity.redPacketEt.setSelection(activity.redPacketEt.getText().length());
                    if(activity.payType == 5)
                        activity.balanceEt.setText("0.0");
                    activity.payMoneyTv.setText(String.format("%.2f", 0.0D));
                } else
                {
                    // balanceEt mirrors the payable amount only for payType 5.
                    if(activity.payType == 5)
                        activity.balanceEt.setText(String.format("%.2f", orderMoney - input));
                    activity.payMoneyTv.setText(String.format("%.2f", orderMoney - input));
                }
            } else
            if(input > redPacketBalance)
            {
                // Example: with redPacketBalance=3, input=5 and orderMoney=20 the input becomes "3.0"
                // and payable becomes "17.00".
                activity.redPacketEt.setText(String.valueOf(redPacketBalance));
                activity.redPacketEt.setSelection(activity.redPacketEt.getText().length());
                // Unlike the other branches, this one leaves balanceEt as it is, even for payType
                // 5.
                activity.payMoneyTv.setText(String.format("%.2f", orderMoney - redPacketBalance));
            } else
            {
                if(activity.payType == 5)
                    activity.balanceEt.setText(String.format("%.2f", orderMoney - input));
                // Within both caps, payable is the order total minus the input, so 20 minus 3.5
                // gives "16.50".
                activity.payMoneyTv.setText(String.format("%.2f", orderMoney - input));
            }
        }
    }
}
