/*
 * Keeps the detail screen's banner dots and page counters matched to the selected page, resetting
 * the old dot before highlighting the new one.
 */
package com.dorvafen.vipcard.activity;

import android.support.v4.view.ViewPager;

import com.dorvafen.vipcard.R;

class MerchantDeatilsPageChangeListener implements ViewPager.OnPageChangeListener {
    final MerchantDeatilsActivity owner;

    MerchantDeatilsPageChangeListener(MerchantDeatilsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.dotViews.get(owner.currentPage).setBackgroundResource(R.drawable.store_banner_little_default);
        owner.dotViews.get(position).setBackgroundResource(R.drawable.store_banner_little_current);
        owner.currentPage = position;
        // lastPage is the index MerchantDeatilsPagerHandler steps from, so after a swipe the timed
        // advance continues from the page shown.
        owner.lastPage = position;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
