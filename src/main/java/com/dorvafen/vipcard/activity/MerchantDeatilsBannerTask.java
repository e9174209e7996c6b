package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.api.Logger;

class MerchantDeatilsBannerTask implements Runnable {
    final MerchantDeatilsActivity owner;

    MerchantDeatilsBannerTask(MerchantDeatilsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the scheduler thread, so it leaves advancing the index, which a swipe also sets,
        // and the page change to bannerHandler on the UI thread.
        Logger.logDebug("----时时----", "------" + owner.lastPage);
        owner.bannerHandler.obtainMessage().sendToTarget();
    }
}
