package com.dorvafen.vipcard.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MerchantPagerHandler extends Handler {
    final MerchantActivity owner;

    MerchantPagerHandler(MerchantActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.e("----handler中----", "------" + owner.lastPage);
        // lastPage is advanced by MerchantCarouselTask; the page is switched only here, on the
        // handler's thread.
        owner.viewPager.setCurrentItem(owner.lastPage);
    }

}
