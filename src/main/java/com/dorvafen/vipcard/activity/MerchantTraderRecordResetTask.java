/*
 * Resets paging to the first page, index 0, and reloads the trader records from there.
 */
package com.dorvafen.vipcard.activity;

class MerchantTraderRecordResetTask implements Runnable {
    final MerchantTraderRecordActivity owner;

    MerchantTraderRecordResetTask(MerchantTraderRecordActivity owner) {
        this.owner = owner;
    }

    public void run() {
        owner.page = 0;
        owner.loadRecords(owner.page);
    }
}
