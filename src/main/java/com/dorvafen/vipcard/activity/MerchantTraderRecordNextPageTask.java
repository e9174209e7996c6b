package com.dorvafen.vipcard.activity;

class MerchantTraderRecordNextPageTask implements Runnable {
    final MerchantTraderRecordActivity owner;

    MerchantTraderRecordNextPageTask(MerchantTraderRecordActivity owner) {
        this.owner = owner;
    }

    public void run() {
        // Incremented first: with totalCount 3, pages 1 and 2 load, then loading stops at 3.
        owner.page++;
        if (owner.page < owner.totalCount) {
            owner.loadRecords(owner.page);
        } else {
            // 已是最后一页
            owner.recordList.stopLoadMore();
        }
    }
}
