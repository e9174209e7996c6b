package com.dorvafen.vipcard.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class WelcomePageChangeListener
        implements OnPageChangeListener {
    final WelcomeActivity activity;
    /**
     * Index of the highlighted dot. It starts at 0 to match the first page.
     */
    private int lastPosition = 0;

    WelcomePageChangeListener(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Keeps currentPage in step so the countdown continues from a page the user swiped to.
        activity.currentPage = position;
        // The old dot is reset before the new one is set, so reselecting the same page keeps its
        // dot highlighted.
        activity.dotViews.get(lastPosition).setBackgroundResource(2130837571);
        activity.dotViews.get(position).setBackgroundResource(2130837570);
        lastPosition = position;
    }
}
