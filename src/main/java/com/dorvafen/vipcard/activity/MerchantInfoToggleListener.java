/*
 * Click handler toggling MerchantInfoActivity's deal text between one line and no limit, with the
 * button label switching between the more and collapse texts.
 */
package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.TextView;

import com.dorvafen.vipcard.R;

class MerchantInfoToggleListener implements View.OnClickListener {
    final MerchantInfoActivity owner;

    MerchantInfoToggleListener(MerchantInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // true means the next click collapses to one line.
        if (owner.descriptionExpanded) {
            owner.dealText.setMaxLines(1);
            ((TextView) view).setText(R.string.more_bt_text);
            owner.descriptionExpanded = false;
        } else {
            // Integer.MAX_VALUE lifts the line cap; the flag flips so that the next click
            // collapses.
            owner.dealText.setMaxLines(Integer.MAX_VALUE);
            ((TextView) view).setText(R.string.collapse_bt_text);
            owner.descriptionExpanded = true;
        }
    }
}
