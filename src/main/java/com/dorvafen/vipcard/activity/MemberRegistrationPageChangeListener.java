/*
 * Keeps MemberRegistration's indicator dots and banner index in line with the ViewPager. On each
 * page selection the previously highlighted dot is reset and the new one is highlighted.
 */
package com.dorvafen.vipcard.activity;

import android.support.v4.view.ViewPager;

import com.dorvafen.vipcard.R;

class MemberRegistrationPageChangeListener implements
        ViewPager.OnPageChangeListener {
    final MemberRegistration owner;

    MemberRegistrationPageChangeListener(MemberRegistration owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // selectedDot still holds the previous page here, so update it only after the old dot is
        // reset.
        owner.dotViews.get(owner.selectedDot).setBackgroundResource(
                R.drawable.store_banner_little_default);
        owner.dotViews.get(position).setBackgroundResource(
                R.drawable.store_banner_little_current);
        owner.selectedDot = position;
        // Syncing currentIndex means the timed banner task continues from the page the user swiped
        // to, not from its own count.
        owner.currentIndex = position;
    }

}
