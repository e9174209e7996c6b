/*
 * Click handler for the expand button that toggles the deal text between three lines and no limit,
 * switching the button's label between the more and collapse texts.
 */
package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.TextView;

import com.dorvafen.vipcard.R;

class MerchantDescriptionToggleListener implements View.OnClickListener {
    final MerchantActivity owner;

    MerchantDescriptionToggleListener(MerchantActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // true means the next click collapses to 3 lines.
        if (owner.descriptionExpanded) {
            owner.dealText.setMaxLines(3);
            ((TextView) view).setText(R.string.more_bt_text);
            owner.descriptionExpanded = false;
        } else {
            // Integer.MAX_VALUE lifts the line cap so the full description shows.
            owner.dealText.setMaxLines(Integer.MAX_VALUE);
            ((TextView) view).setText(R.string.collapse_bt_text);
            owner.descriptionExpanded = true;
        }
    }
}
