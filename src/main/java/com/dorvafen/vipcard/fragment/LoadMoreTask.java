/*
 * Runs one second after a load-more start. It moves to the next page and requests it in load-more
 * mode.
 */
package com.dorvafen.vipcard.fragment;

class LoadMoreTask implements Runnable {
    final HomePageFragment fragment;

    LoadMoreTask(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public void run() {
        // 更新数据
        fragment.pageNo += 1;
        // Once pageNo reaches totalCount, the list's load more is stopped instead, and pageNo
        // stays raised until a refresh resets it.
        if (fragment.pageNo < fragment.totalCount) {
            fragment.refreshMode = 2;
            fragment.loadData(fragment.pageNo, 10);
        } else {
            // 没有更多数据
            fragment.shopListView.stopLoadMore();
        }
    }
}
