/*
 * Passes the add list's load-more event to IntegralAddActivity.loadMoreData; it keeps no state of
 * its own.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Load-more on the add list requests the next page.
 */
class IntegralAddLoadMoreListener implements ActionListener {

    final IntegralAddActivity activity;

    IntegralAddLoadMoreListener(IntegralAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.loadMoreData();
    }

}
