/*
 * Switches the QQ recharge screen to another service type picked from a popup list. The tapped
 * position chooses serviceType, which filters currencyList, and also becomes purchaseType. The
 * previous amount, product id, tip and quantity are cleared and the grid is reloaded with no
 * selection. The quantity field is set up for the new type before the popup closes.
 */
package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dorvafen.vipcard.utils.CommonUtils;

class QqRechargeTypeClickListener implements AdapterView.OnItemClickListener {

    final QqRechargeActivity activity;
    private final PopupWindow popupWindow;

    QqRechargeTypeClickListener(QqRechargeActivity qqRechargeActivity, PopupWindow window) {
        activity = qqRechargeActivity;
        popupWindow = window;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 6 map to service types 5, 9, 6, 12, 11, 8 and 7; any other position keeps
        // the previous serviceType.
        if (position == 0) {
            activity.serviceType = 5;
        }
        if (position == 1) {
            activity.serviceType = 9;
        }
        if (position == 2) {
            activity.serviceType = 6;
        }
        if (position == 3) {
            activity.serviceType = 12;
        }
        if (position == 4) {
            activity.serviceType = 11;
        }
        if (position == 5) {
            activity.serviceType = 8;
        }
        if (position == 6) {
            activity.serviceType = 7;
        }
        activity.currencyList = CommonUtils.getQqCurrencyOptions(activity.currencyList, activity.serviceType);
        // serviceNames is indexed by the same position, so it needs an entry for each row of the
        // popup list.
        activity.currencyView.setText(activity.serviceNames[position]);
        // The option listener and the amount watcher branch on purchaseType 0 versus any other
        // value.
        activity.purchaseType = position;
        activity.selectedAmount = 0;
        activity.productId = "";
        activity.tipText.setText("");
        activity.quantityInput.setText("");
        // Both branches set the same grid size and clear the selection with -1. They differ only
        // in the label, the hint and whether quantityInput can be edited; type 0 locks the field
        // because the option listener fills it.
        if (position == 0) {
            activity.amountGrid.setLayoutParams(CommonUtils.createLayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            activity.gridAdapter.setSelectedWithItems(-1, activity.currencyList);
            activity.priceText.setText("购买数量:");
            activity.quantityInput.setHint("");
            activity.quantityInput.setEnabled(false);
        } else {
            activity.amountGrid.setLayoutParams(CommonUtils.createLayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            activity.gridAdapter.setSelectedWithItems(-1, activity.currencyList);
            activity.priceText.setText("充值数额:");
            activity.quantityInput.setEnabled(true);
            activity.quantityInput.setHint("支持范围1~12");
        }
        popupWindow.dismiss();
    }
}
