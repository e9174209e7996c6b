package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.api.Logger;

class MerchantDeatilsBannerTask  implements Runnable{
    final MerchantDeatilsActivity owner;

    MerchantDeatilsBannerTask(MerchantDeatilsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the scheduler thread, so it only advances the index and leaves the page change
        // to tabHandler.
        owner.lastPage = (owner.lastPage + 1) % owner.imgList.size();
        Logger.logDebug("----时时----", "------" + owner.lastPage);
        owner.tabHandler.obtainMessage().sendToTarget();
    }
}
