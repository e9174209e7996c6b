/*
 * Keeps MerchantActivity's banner dots and page counters in step with the selected page, clearing
 * the old dot's highlight before setting the new one.
 */
package com.dorvafen.vipcard.activity;

import android.support.v4.view.ViewPager;

import com.dorvafen.vipcard.R;

class MerchantPageChangeListener implements ViewPager.OnPageChangeListener {
    final MerchantActivity owner;

    MerchantPageChangeListener(MerchantActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.dotViews.get(owner.currentPage).setBackgroundResource(R.drawable.store_banner_little_default);
        owner.dotViews.get(position).setBackgroundResource(R.drawable.store_banner_little_current);
        owner.currentPage = position;
        // lastPage is the index MerchantPagerHandler steps from, so timed advancing resumes from
        // the page the user picked.
        owner.lastPage = position;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
