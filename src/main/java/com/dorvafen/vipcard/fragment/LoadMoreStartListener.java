/*
 * Forwards the list's load-more start to HomePageFragment.onLoadMore, which posts LoadMoreTask
 * after one second.
 */
package com.dorvafen.vipcard.fragment;

import com.dorvafen.vipcard.widget.OnStartListener;

class LoadMoreStartListener implements OnStartListener {
    final HomePageFragment fragment;

    LoadMoreStartListener(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public void onStart() {
        fragment.onLoadMore();
    }
}
