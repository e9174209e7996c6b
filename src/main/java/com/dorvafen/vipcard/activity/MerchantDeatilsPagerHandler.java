package com.dorvafen.vipcard.activity;

import android.os.Handler;
import android.os.Message;

class MerchantDeatilsPagerHandler extends Handler {
    final MerchantDeatilsActivity owner;

    MerchantDeatilsPagerHandler(MerchantDeatilsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Advances to the next page for MerchantDeatilsBannerTask; message content is ignored.
        owner.lastPage = (owner.lastPage + 1) % owner.imgList.size();
        owner.imagePager.setCurrentItem(owner.lastPage);
    }

}
