/*
 * Passes the add list's pull-to-refresh event to IntegralAddActivity.refreshData; it keeps no
 * state of its own.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Pull-to-refresh on the add list reloads from the first page.
 */
class IntegralAddRefreshListener implements ActionListener {

    final IntegralAddActivity activity;

    IntegralAddRefreshListener(IntegralAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.refreshData();
    }

}
