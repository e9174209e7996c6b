/*
 * Hands the list widget's load-more action to MsgListActivity.onLoadMore, using the activity it
 * was built with.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

class MsgListLoadMoreListener implements ActionListener {

    private final MsgListActivity activity;

    MsgListLoadMoreListener( MsgListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.onLoadMore();
    }
}
