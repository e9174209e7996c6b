/*
 * Runs on the scheduler thread. Unless the fragment is paused, it moves currentPage to the next ad
 * and posts a message so HomeHandler moves the pager. Example: with 3 ads, page 2 becomes (1 + 2)
 * % 3 = 0.
 */
package com.dorvafen.vipcard.fragment;

class AutoScrollTask implements Runnable {
    final HomePageFragment fragment;

    AutoScrollTask(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public void run() {
        if (fragment.paused == 0) {
            fragment.currentPage = ((1 + fragment.currentPage) % fragment.adUrls.size());
            fragment.pageHandler.obtainMessage().sendToTarget();
        }
    }
}
