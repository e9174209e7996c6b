package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorvafen.vipcard.domain.QqCurrencyBeen;

class QqRechargeOptionClickListener implements android.widget.AdapterView.OnItemClickListener {

    final QqRechargeActivity activity;

    QqRechargeOptionClickListener(QqRechargeActivity qqrechargeactivity) {
        activity = qqrechargeactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.gridAdapter.setSelectedIndex(i);
        activity.selectedAmount = ((QqCurrencyBeen)activity.currencyList.get(i)).getCardmoney();
        activity.productId = ((QqCurrencyBeen)activity.currencyList.get(i)).getCardid();
        // In purchaseType 0 the card money itself is the quantity; dividing by 1 leaves
        // selectedAmount unchanged.
        if(activity.purchaseType == 0)
        {
            activity.quantity = activity.selectedAmount;
            QqRechargeActivity qqrechargeactivity = activity;
            qqrechargeactivity.selectedAmount = qqrechargeactivity.selectedAmount / 1;
            activity.tipText.setText((new StringBuilder(String.valueOf(activity.quantity))).append("元").toString());
            // This setText fires QqRechargeAmountWatcher, which does nothing for non-empty text in
            // purchaseType 0.
            activity.quantityInput.setText((new StringBuilder()).append(activity.selectedAmount).toString());
        } else
        {
            String s = activity.quantityInput.getText().toString().trim();
            // Other types multiply by a count from 1 to 12. Money 10 with input "3" shows "30元".
            // Text that is not an integer makes parseInt throw.
            if(!"".equals(s) && Integer.parseInt(s) > 0 && Integer.parseInt(s) < 13)
            {
                activity.quantity = Integer.parseInt(s) * activity.selectedAmount;
                activity.tipText.setText((new StringBuilder(String.valueOf(activity.quantity))).append("元").toString());
            }
        }
    }
}
