/*
 * Restarts the message list at page 0 and requests the currently selected messageType again.
 */
package com.dorvafen.vipcard.activity;

class MsgListRefreshTask implements Runnable {

    private final MsgListActivity activity;

    MsgListRefreshTask( MsgListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageNumber = 0;
        activity.loadMessages(activity.messageType);
    }
}
