package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Load-more on the add list requests the next page.
 */
class IntegralAddPlusListener implements ActionListener {

    final IntegralAddActivity activity;

    IntegralAddPlusListener(IntegralAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.loadMoreData();
    }

}
