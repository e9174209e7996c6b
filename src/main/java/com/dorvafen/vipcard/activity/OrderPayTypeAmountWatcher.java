package com.dorvafen.vipcard.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the red-packet amount field in money format and recalculates the payable amount each time
 * it changes.
 */
class OrderPayTypeAmountWatcher implements TextWatcher {

    final OrderPayTypeActivity activity;

    OrderPayTypeAmountWatcher(OrderPayTypeActivity orderpaytypeactivity) {
        activity = orderpaytypeactivity;
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Keeps at most two digits after the dot. The expression counts those digits, so "12.345"
        // gives 6-1-2=3 and is cut to subSequence(0, 5), which is "12.34".
        if(charsequence.toString().contains(".") && (-1 + charsequence.length() - charsequence.toString().indexOf(".")) > 2)
        {
            charsequence = charsequence.toString().subSequence(0, 3 + charsequence.toString().indexOf("."));
            activity.redPacketEt.setText(charsequence);
            activity.redPacketEt.setSelection(charsequence.length());
        }
        // A lone "." becomes "0." and the cursor is placed after the dot.
        if(charsequence.toString().trim().substring(0).equals("."))
        {
            charsequence = (new StringBuilder("0")).append(charsequence).toString();
            activity.redPacketEt.setText(charsequence);
            activity.redPacketEt.setSelection(2);
        }
        // A leading zero must be followed by a dot, so "05" is cut back to "0".
        if(charsequence.toString().startsWith("0") && charsequence.toString().trim().length() > 1 && !charsequence.toString().substring(1, 2).equals("."))
        {
            activity.redPacketEt.setText(charsequence.subSequence(0, 1));
            activity.redPacketEt.setSelection(1);
        }
    }

    public void afterTextChanged(Editable editable)
    {
        // Empty fields count as zero. Text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        double d = Double.valueOf("".equals(activity.orderMoneyTv.getText().toString().trim()) ? "0.0" : activity.orderMoneyTv.getText().toString().trim()).doubleValue();
        double d1 = Double.valueOf("".equals(activity.redPacketTv.getText().toString().trim()) ? "0.0" : activity.redPacketTv.getText().toString().trim()).doubleValue();
        double d2 = Double.valueOf("".equals(activity.redPacketRemarkTv.getText().toString().trim()) ? "0.0" : activity.redPacketRemarkTv.getText().toString().trim()).doubleValue();
        double d3 = Double.valueOf("".equals(activity.redPacketEt.getText().toString().trim()) ? "0.00" : activity.redPacketEt.getText().toString().trim()).doubleValue();
        // Recalculation happens only in discountMode 5 with payType 4, 1 or 5. In every other case
        // the fields are left as they are.
        if(activity.discountType == 5 && (activity.payType == 4 || activity.payType == 1 || activity.payType == 5))
        {
            // The cap on the input is d2 when d1 is at least d2, and d1 otherwise.
            if(d1 >= d2)
            {
                if(d3 > d2)
                {
                    // Input above the cap is replaced by the cap. For example, with d2=10, d3=15
                    // and d=50 the input becomes "10.0" and payable becomes "40.00".
                    activity.redPacketEt.setText((new StringBuilder(String.valueOf(d2))).toString());
                    activity.redPacketEt.setSelection(activity.redPacketEt.getText().length());
                    if(d2 > d)
                    {
                        if(activity.payType == 5)
                            activity.balanceEt.setText("0.0");
                        activity.payMoneyTv.setText("0.0");
                    } else
                    {
                        activity.payMoneyTv.setText(String.format("%.2f", new Object[] {
                            Double.valueOf(d - d2)
                        }));
                    }
                } else
                if(d3 > d)
                {
                    // Input above the total is set to the total, and payable becomes "0.00".
                    activity.redPacketEt.setText((new StringBuilder(String.valueOf(d))).toString());
                    activity.redPacketEt.setSelection(activity.redPacketEt.getText().length());
                    if(activity.payType == 5)
                        activity.balanceEt.setText("0.0");
                    activity.payMoneyTv.setText(String.format("%.2f", new Object[] {
                        Double.valueOf(0.0D)
                    }));
                } else
                {
                    // balanceInput mirrors the payable amount only for payType 5.
                    if(activity.payType == 5)
                        activity.balanceEt.setText(String.format("%.2f", new Object[] {
                            Double.valueOf(d - d3)
                        }));
                    activity.payMoneyTv.setText(String.format("%.2f", new Object[] {
                        Double.valueOf(d - d3)
                    }));
                }
            } else
            if(d3 > d1)
            {
                // Example: with d1=3, d3=5 and d=20 the input becomes "3.0" and payable becomes
                // "17.00".
                activity.redPacketEt.setText((new StringBuilder(String.valueOf(d1))).toString());
                activity.redPacketEt.setSelection(activity.redPacketEt.getText().length());
                activity.payMoneyTv.setText(String.format("%.2f", new Object[] {
                    Double.valueOf(d - d1)
                }));
            } else
            {
                if(activity.payType == 5)
                    activity.balanceEt.setText(String.format("%.2f", new Object[] {
                        Double.valueOf(d - d3)
                    }));
                activity.payMoneyTv.setText(String.format("%.2f", new Object[] {
                    Double.valueOf(d - d3)
                }));
            }
        }
    }
}
