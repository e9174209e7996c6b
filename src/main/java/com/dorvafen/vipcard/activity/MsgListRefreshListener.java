/*
 * Passes the message list's pull-to-refresh event to MsgListActivity.onRefresh; it keeps no state
 * of its own.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Pull-to-refresh trigger that delegates to the activity's onRefresh.
 */
class MsgListRefreshListener implements ActionListener {

    private final MsgListActivity activity;

    MsgListRefreshListener( MsgListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.onRefresh();
    }
}
