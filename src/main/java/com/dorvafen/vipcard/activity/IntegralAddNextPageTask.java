/*
 * Runnable that moves IntegralAddActivity to its next page and either requests that page's records
 * or tells the list to stop loading more. It reads and writes the activity's pageIndex and
 * totalCount directly, so it must run on the thread that owns them.
 */
package com.dorvafen.vipcard.activity;

class IntegralAddNextPageTask implements Runnable {

    final IntegralAddActivity activity;

    IntegralAddNextPageTask(IntegralAddActivity activity) {
        this.activity = activity;
    }

    /**
     * pageIndex is advanced before the check, and totalCount is an exclusive bound. With total 3,
     * pages 0, 1 and 2 load, and reaching 3 stops load-more.
     */
    @Override
    public void run() {
        // 加载下一页，全部加载完后停止
        activity.pageIndex++;

        if (activity.pageIndex < activity.totalCount) {
            activity.requestRecords();
        } else {
            activity.listView.stopLoadMore();
        }

    }
}
