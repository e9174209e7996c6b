/*
 * Adapter from the list widget's ActionListener to the record activity's onLoadMore, invoked when
 * the list asks for more records.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

class MerchantTraderRecordLoadMoreListener implements ActionListener {
    final MerchantTraderRecordActivity owner;

    MerchantTraderRecordLoadMoreListener(MerchantTraderRecordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.onLoadMore();
    }
}
