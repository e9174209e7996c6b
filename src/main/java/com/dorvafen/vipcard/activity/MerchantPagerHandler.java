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
        // Advances and wraps, e.g. 2 → 0 with 3 images; imgList must not be empty. lastPage is
        // advanced and the page switched only here, on the handler's thread.
        owner.lastPage = (owner.lastPage + 1) % owner.imgList.size();
        Log.e("----handler中----", "------" + owner.lastPage);
        owner.viewPager.setCurrentItem(owner.lastPage);
    }

}
