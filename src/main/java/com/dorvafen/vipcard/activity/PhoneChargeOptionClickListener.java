/*
 * Records a tapped top-up option: the adapter highlights the position and selectedOption takes the
 * matching entry of options.
 */
package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.AdapterView;

class PhoneChargeOptionClickListener implements
        AdapterView.OnItemClickListener {

    final PhoneChargeActivity activity;

    PhoneChargeOptionClickListener(PhoneChargeActivity phoneChargeActivity) {
        activity = phoneChargeActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes options directly, so the adapter's rows must stay in the same order as
        // that list.
        activity.optionAdapter.setSelectedIndex(position);
        activity.selectedOption = activity.options.get(position);
    }
}
