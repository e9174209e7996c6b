package com.dorvafen.vipcard.activity;

import android.util.Log;

class MerchantCarouselTask implements Runnable {
    final MerchantActivity owner;

    MerchantCarouselTask(MerchantActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the scheduler thread; the handler advances lastPage on the UI thread, where a
        // swipe also sets it.
        Log.e("----时时----", "------" + owner.lastPage);
        owner.handler.obtainMessage().sendToTarget();

    }

}
