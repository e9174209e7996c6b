/*
 * Hands the list widget's load-more action to MyCardActivity.onLoadMore, using the activity it was
 * built with.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

class MyCardLoadMoreListener implements ActionListener {

    private final MyCardActivity activity;

    MyCardLoadMoreListener( MyCardActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.onLoadMore();
    }
}
