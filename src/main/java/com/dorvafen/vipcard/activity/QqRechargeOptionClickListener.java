/*
 * Applies a tapped QQ recharge option. It highlights the option and stores its card amount and id
 * in the activity. It then updates quantity and tipText according to purchaseType.
 */
package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.AdapterView;

class QqRechargeOptionClickListener implements AdapterView.OnItemClickListener {

    final QqRechargeActivity activity;

    QqRechargeOptionClickListener(QqRechargeActivity qqRechargeActivity) {
        activity = qqRechargeActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.gridAdapter.setSelectedIndex(position);
        activity.selectedAmount = activity.currencyList.get(position).getCardmoney();
        activity.productId = activity.currencyList.get(position).getCardid();
        // For type 0, quantity equals the card amount and quantityInput shows that amount;
        // dividing by 1 leaves the value unchanged.
        if(activity.purchaseType == 0)
        {
            activity.quantity = activity.selectedAmount;
            activity.selectedAmount = activity.selectedAmount / 1;
            activity.tipText.setText(activity.quantity + "元");
            activity.quantityInput.setText(String.valueOf(activity.selectedAmount));
        } else
        {
            String text = activity.quantityInput.getText().toString().trim();
            // Only a typed count of 1 to 12 recomputes quantity, so 4 months at 10 gives "40元".
            // Non-numeric text makes parseInt throw.
            if(!"".equals(text) && Integer.parseInt(text) > 0 && Integer.parseInt(text) < 13)
            {
                activity.quantity = Integer.parseInt(text) * activity.selectedAmount;
                activity.tipText.setText(activity.quantity + "元");
            }
        }
    }
}
