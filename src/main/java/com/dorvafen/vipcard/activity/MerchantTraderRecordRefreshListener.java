/*
 * Adapter routing the list widget's refresh action to MerchantTraderRecordActivity.onRefresh, with
 * no logic of its own.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

class MerchantTraderRecordRefreshListener implements ActionListener {
    final MerchantTraderRecordActivity owner;

    MerchantTraderRecordRefreshListener(MerchantTraderRecordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.onRefresh();
    }
}
