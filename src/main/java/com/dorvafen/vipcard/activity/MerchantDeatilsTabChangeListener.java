/*
 * Handles page changes of the merchant detail tab pager. It slides the cursor image from the
 * previous tab's offset to the new one over 300 ms and keeps it there, and it colors the selected
 * tab's label red and the other black. Offsets are computed once, from the activity's cursor
 * offset and width, when the listener is built.
 */
package com.dorvafen.vipcard.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class MerchantDeatilsTabChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Horizontal cursor position for tab 1; tab 0 sits at 0.
     */
    int oneTabX;
    int twoTabX;
    final MerchantDeatilsActivity owner;

    public MerchantDeatilsTabChangeListener(MerchantDeatilsActivity owner) {
        this.owner = owner;
        // One tab step, e.g. cursorOffset 20 and cursorWidth 100 give 140, and 280 for two steps.
        oneTabX = owner.cursorOffset * 2 + owner.cursorWidth;
        twoTabX = oneTabX * 2;
    }

    @Override
    public void onPageSelected(int position) {
        Animation animation = null;
        switch (position) {
            case 0:
                if (owner.currentTab == 1) {
                    animation = new TranslateAnimation(oneTabX, 0, 0, 0);
                } else if (owner.currentTab == 2) {
                    animation = new TranslateAnimation(twoTabX, 0, 0, 0);
                }
                // Only two labels exist, so position 0 highlights infoTab and position 1
                // highlights recordTab.
                owner.infoTab.setTextColor(Color.RED);
                owner.recordTab.setTextColor(Color.BLACK);
                break;
            case 1:
                if (owner.currentTab == 0) {
                    animation = new TranslateAnimation(0, oneTabX, 0, 0);
                } else if (owner.currentTab == 2) {
                    // Moving from tab 2 goes from two steps to one, e.g. 280 to 140.
                    animation = new TranslateAnimation(twoTabX, oneTabX, 0, 0);
                }
                owner.recordTab.setTextColor(Color.RED);
                owner.infoTab.setTextColor(Color.BLACK);
                break;
        }
        // currentTab is the tab the next animation starts from.
        owner.currentTab = position;
        // setFillAfter keeps the cursor at its end offset instead of jumping back to its layout
        // position when the 300 ms animation ends.
        animation.setFillAfter(true);
        animation.setDuration(300);
        owner.cursorImage.startAnimation(animation);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


}
