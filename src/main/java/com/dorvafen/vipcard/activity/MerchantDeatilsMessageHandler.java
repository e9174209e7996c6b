/*
 * Handler that, on message 1, reloads merchant detail with the activity's stored longitude and
 * latitude; other message codes do nothing.
 */
package com.dorvafen.vipcard.activity;

import android.os.Handler;
import android.os.Message;

class MerchantDeatilsMessageHandler extends Handler {
    final MerchantDeatilsActivity owner;

    MerchantDeatilsMessageHandler(MerchantDeatilsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.loadMerchantDetail(owner.longitude, owner.latitude);
        }

    }
}
