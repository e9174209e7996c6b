/*
 * Reloads the first page of ten items in refresh mode, so handleListResult replaces the current
 * items on success.
 */
package com.dorvafen.vipcard.fragment;

import android.util.Log;

class RefreshTask implements Runnable {
    final HomePageFragment fragment;

    RefreshTask(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public void run() {
        Log.e("", "刷新数据");
        // Calls startLoadMore before the request, as handleListResult also does after a successful
        // refresh.
        fragment.shopListView.startLoadMore();
        // 刷新数据
        fragment.pageNo = 0;// 初始化列表个数为0
        fragment.refreshMode = 1; // 初始化为下拉刷新
        fragment.loadData(fragment.pageNo, 10); // 每页10条
    }
}
