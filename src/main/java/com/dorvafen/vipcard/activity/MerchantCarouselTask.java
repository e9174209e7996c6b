package com.dorvafen.vipcard.activity;

import android.util.Log;

class MerchantCarouselTask implements Runnable {
    final MerchantActivity owner;

    MerchantCarouselTask(MerchantActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Advances and wraps, e.g. 2 → 0 with 3 images; imgList must not be empty.
        owner.lastPage = (owner.lastPage + 1) % owner.imgList.size();
        Log.e("----时时----", "------" + owner.lastPage);
        owner.handler.obtainMessage().sendToTarget();

    }

}
