/*
 * Keeps currentPage and the indicator dots in step with the welcome pager, so a manual swipe also
 * changes where the countdown continues.
 */
package com.dorvafen.vipcard.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.dorvafen.vipcard.R;

class WelcomePageChangeListener
        implements OnPageChangeListener {
    final WelcomeActivity activity;
    /**
     * Starts at 0, so dot 0 is taken as the highlighted one before the first change.
     */
    private int lastPosition = 0;

    WelcomePageChangeListener(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position)
    {
        activity.currentPage = position;
        activity.dotViews.get(lastPosition).setBackgroundResource(R.drawable.dian_normal);
        activity.dotViews.get(position).setBackgroundResource(R.drawable.dian_click);
        lastPosition = position;
    }
}
