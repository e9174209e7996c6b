/*
 * Moves the banner pager to currentPage. The message from AutoScrollTask carries no data, and the
 * handler was created with the fragment, so the move runs on that thread and not on the scheduler
 * thread.
 */
package com.dorvafen.vipcard.fragment;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
    final HomePageFragment fragment;

    HomeHandler(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.bannerPager.setCurrentItem(fragment.currentPage);
    }
}
