/*
 * Hands the list widget's refresh action to MyCardActivity.onRefresh, using the activity it was
 * built with.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

class MyCardRefreshListener implements ActionListener {

    private final MyCardActivity activity;

    MyCardRefreshListener( MyCardActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.onRefresh();
    }
}
