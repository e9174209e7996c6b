package com.dorvafen.vipcard.activity;

class MyCardLoadMoreTask implements Runnable {

    private final MyCardActivity activity;

    MyCardLoadMoreTask( MyCardActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageIndex++;
        // pageIndex is advanced before the check, so with totalCount 2 only page 1 loads.
        // Load-more keeps the current search filter.
        if (activity.pageIndex < activity.totalCount) {
            activity.loadCards(activity.keywords, activity.pageIndex);
        } else {
            activity.listView.stopLoadMore();
        }
    }
}
