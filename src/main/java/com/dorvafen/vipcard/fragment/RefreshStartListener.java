/*
 * On a pull-refresh start, hides the empty placeholder and calls onRefresh, which runs RefreshTask
 * one second later.
 */
package com.dorvafen.vipcard.fragment;

import android.view.View;

import com.dorvafen.vipcard.widget.OnStartListener;

class RefreshStartListener implements OnStartListener {
    final HomePageFragment fragment;

    RefreshStartListener(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public void onStart() {
        fragment.emptyView.setVisibility(View.GONE);
        fragment.onRefresh();
    }
}
