package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.TextView;

import com.dorvafen.vipcard.R;

class MerchantInfoToggleListener implements  View.OnClickListener {
    final MerchantInfoActivity owner;

    MerchantInfoToggleListener(MerchantInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // isFirstOpen is static and shared by all MerchantInfoActivity instances; true means the
        // next click collapses to one line.
        if (MerchantInfoActivity.isFirstOpen) {
            owner.dealText.setMaxLines(1);
            ((TextView) view).setText(R.string.more_bt_text);
            MerchantInfoActivity.isFirstOpen = false;
        } else {
            owner.dealText.setMaxLines(owner.getWallpaperDesiredMinimumHeight());
            ((TextView) view).setText(R.string.collapse_bt_text);
            MerchantInfoActivity.isFirstOpen = true;
        }
    }
}
