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
        // Applies the page chosen by MerchantDeatilsBannerTask; message content is ignored.
        owner.imagePager.setCurrentItem(owner.lastPage);
    }

}
