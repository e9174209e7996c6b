/*
 * Advances the welcome pages one step per message, and after the last page opens MainActivity and
 * finishes.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeCountdownHandler extends Handler {
	final WelcomeActivity activity;

	WelcomeCountdownHandler(WelcomeActivity welcomeActivity)
	{
		this.activity = welcomeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A tick left over after skip or back opens nothing.
		if (activity.isFinishing())
			return;
		// With three images, pages 0 and 1 advance and rearm autoScrollRunnable for 5 seconds. At
		// page 2, or with no images at all, the app moves on.
		if (this.activity.currentPage < this.activity.imageViews.size() - 1)
		{
			activity.currentPage += 1;
			activity.viewPager.setCurrentItem(activity.currentPage);
			activity.handler.postDelayed(activity.autoScrollRunnable, 5000L);
			return;
		} else {
			activity.handler.removeCallbacks(activity.autoScrollRunnable);
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
		}
	}
}
