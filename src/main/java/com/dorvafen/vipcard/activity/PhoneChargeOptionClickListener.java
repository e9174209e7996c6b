package com.dorvafen.vipcard.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorvafen.vipcard.domain.LifeMoneyOptionBean;

/**
 * Highlights the tapped row and keeps its bean as selectedOption. The position must index into
 * options.
 */
class PhoneChargeOptionClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    final PhoneChargeActivity activity;

    PhoneChargeOptionClickListener(PhoneChargeActivity mobileactivity) {
        activity = mobileactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i,
                            long l) {
        activity.optionAdapter.setSelectedIndex(i);
        activity.selectedOption = (LifeMoneyOptionBean) activity.options.get(i);
    }
}
