/*
 * Reloads the card list from page 0, passing an empty keyword instead of the current search text,
 * and logs the refresh.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.api.Logger;

class MyCardRefreshTask implements Runnable {

    private final MyCardActivity activity;

    MyCardRefreshTask( MyCardActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.logErrorTagged("", "刷新数据");
        activity.pageIndex = 0;
        activity.loadCards("", activity.pageIndex);
    }
}
