/*
 * Passes the subtract list's pull-to-refresh event to IntegralSubtractActivity.refreshData; it
 * keeps no state of its own.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Pull-to-refresh on the subtract list reloads from the first page.
 */
class IntegralSubtractRefreshListener implements ActionListener {

    final IntegralSubtractActivity activity;

    IntegralSubtractRefreshListener(IntegralSubtractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.refreshData();
    }

}
