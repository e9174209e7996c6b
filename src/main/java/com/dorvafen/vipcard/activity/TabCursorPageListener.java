/*
 * Slides a cursor image under three tabs and recolours their labels as the ViewPager changes page.
 * Cursor offset and width are read from the activity once, in the constructor. The previous page
 * is kept in activity.selectedTab, so each change can animate from where the cursor was.
 */
package com.dorvafen.vipcard.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TabCursorPageListener implements OnPageChangeListener {

	// cursor positions of the second and the third tab
	int secondTabX;
	int thirdTabX;
	final VipCardRecordActivity activity;

	public TabCursorPageListener(VipCardRecordActivity activity)
	{
		this.activity = activity;
		// Tabs are evenly spaced, so the third position is twice the second. For example,
		// cursorOffset 10 and cursorWidth 100 give secondTabX = 120 and thirdTabX = 240.
		this.secondTabX = this.activity.cursorOffset*2+this.activity.cursorWidth;
		this.thirdTabX = this.secondTabX*2;
	}	

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {

	}


	@Override
	public void onPageSelected(int position) {
		// Start and end are offsets from the first tab, so leaving page 2 for page 1 slides from
		// thirdTabX to secondTabX. Selecting the tab already current leaves animation null, so
		// only the colours are set.
		Animation animation = null;
		switch (position) {
			case 0:
				if (activity.selectedTab == 1) {
					animation = new TranslateAnimation(secondTabX, 0, 0, 0);
				} else if (activity.selectedTab == 2) {
					animation = new TranslateAnimation(thirdTabX, 0, 0, 0);
				}

				activity.consumeRadio.setTextColor(Color.RED);
				activity.rechargeRadio.setTextColor(Color.BLACK);
				activity.withdrawRadio.setTextColor(Color.BLACK);

				break;
			case 1:
				if (activity.selectedTab == 0) {
					animation = new TranslateAnimation(0,
							secondTabX, 0, 0);
				} else if (activity.selectedTab == 2) {
					animation = new TranslateAnimation(thirdTabX, secondTabX, 0, 0);
				}
				activity.rechargeRadio.setTextColor(Color.RED);
				activity.consumeRadio.setTextColor(Color.BLACK);
				activity.withdrawRadio.setTextColor(Color.BLACK);
				break;
			case 2:
				if (activity.selectedTab == 0) {
					animation = new TranslateAnimation(0,
							thirdTabX, 0, 0);
				} else if (activity.selectedTab == 1) {
					animation = new TranslateAnimation(secondTabX, thirdTabX, 0, 0);
				}
				activity.consumeRadio.setTextColor(Color.BLACK);
				activity.rechargeRadio.setTextColor(Color.BLACK);
				activity.withdrawRadio.setTextColor(Color.RED);
				break;
		}
		// This must come after the switch, which reads the previous tab. A position outside 0 to 2
		// still updates it but changes no colours.
		activity.selectedTab = position;
		if (animation != null) {
			// This keeps the cursor at the end position, since a view animation by itself does not
			// move the view.
			animation.setFillAfter(true);
			animation.setDuration(300);
			activity.cursorImage.startAnimation(animation);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
