/*
 * Slides the tab cursor image and recolors the two tab labels when the points pager changes page.
 * The previous page is kept in the activity's currentIndex, so each slide starts from where the
 * cursor last stopped.
 */
package com.dorvafen.vipcard.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

public class IntegralPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final IntegralActivity activity;
	/**
	 * One tab step is the cursor width plus cursorOffset on both sides. For example, cursorOffset
	 * 20 and cursorWidth 100 give 140, which makes tabOffsetDouble 280.
	 */
	int tabOffset;
	int tabOffsetDouble;

	public IntegralPageChangeListener(IntegralActivity activity) {
		this.activity = activity;
		// Computed once, so the activity's cursor sizes must be set before this listener is built.
		this.tabOffset = (2 * activity.cursorOffset + activity.cursorWidth);
		this.tabOffsetDouble = (2 * this.tabOffset);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		TranslateAnimation animation = null;
		// Only pages 0 and 1 animate and recolor. Going from 0 to 1, the cursor starts at 0, where
		// it rests on page 0.
		switch (position) {
		case 0:
			if (activity.currentIndex == 1)
				animation = new TranslateAnimation(this.tabOffset,
						0.0F, 0.0F, 0.0F);
			else if (activity.currentIndex == 2)
				animation = new TranslateAnimation(this.tabOffsetDouble, 0.0F, 0.0F, 0.0F);
			activity.pointsAddTab.setTextColor(Color.RED);
			activity.pointsSubtractTab.setTextColor(Color.BLACK);
			break;
		case 1:
			if (activity.currentIndex == 0)
				animation = new TranslateAnimation(
						0.0F, this.tabOffset, 0.0F, 0.0F);
			else if (activity.currentIndex == 2)
				animation = new TranslateAnimation(
						this.tabOffsetDouble, this.tabOffset, 0.0F, 0.0F);
			activity.pointsSubtractTab.setTextColor(Color.RED);
			activity.pointsAddTab.setTextColor(Color.BLACK);
		}
		// Updated only after the animation is chosen, because the start position depends on the
		// old value.
		activity.currentIndex = position;
		if (animation != null) {
			// fillAfter keeps the cursor at its end position once the 300 ms slide finishes.
			animation.setFillAfter(true);
			animation.setDuration(300L);
			activity.cursorImage.startAnimation(animation);
		}
	}
}
