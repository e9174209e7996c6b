package com.dorvafen.vipcard.activity;

class MsgListLoadMoreTask implements Runnable {

    private final MsgListActivity activity;

    MsgListLoadMoreTask( MsgListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageNumber++;
        // pageNumber is advanced before the check. With totalCount 3, pages 1 and 2 load and page 3
        // stops.
        if (activity.pageNumber < activity.totalCount) {
            activity.loadMessages(activity.messageType);
        } else {
            activity.listView.stopLoadMore();
        }

    }
}
