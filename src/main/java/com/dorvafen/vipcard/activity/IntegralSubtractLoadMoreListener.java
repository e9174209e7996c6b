/*
 * Passes the subtract list's load-more event to IntegralSubtractActivity.loadMoreData; it keeps no
 * state of its own.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Load-more on the subtract list requests the next page.
 */
class IntegralSubtractLoadMoreListener implements ActionListener {

    final IntegralSubtractActivity activity;

    IntegralSubtractLoadMoreListener(IntegralSubtractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.loadMoreData();
    }

}
