/*
 * Keeps the banner dots and page indices in step with the pager. On each selection the old dot is
 * unmarked and the new one marked, and prevPage and currentPage take the new position, so auto
 * scroll continues from there.
 */
package com.dorvafen.vipcard.fragment;

import android.support.v4.view.ViewPager;

import com.dorvafen.vipcard.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomePageFragment fragment;

    PageChangeListener(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // prevPage must be a valid index into indicatorViews; updateBannerImages resets it to 0
        // whenever it rebuilds the dots.
        fragment.indicatorViews.get(fragment.prevPage).setBackgroundResource(R.drawable.icon_guide_nonselect);
        fragment.indicatorViews.get(position).setBackgroundResource(R.drawable.icon_guide_selected);
        // 点击圈圈来更换选中状态
        fragment.prevPage = position;
        fragment.currentPage = position;
    }
}
