/*
 * Pages over the image views kept in WelcomeActivity.imageViews. It adds the view for a position
 * when the pager asks and removes it when the pager drops that page, and uses the view itself as
 * the page key.
 */
package com.dorvafen.vipcard.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导页广告图适配器，每页是WelcomeActivity.imageViews中的一张图
 */
public class BannerPagerAdapter extends PagerAdapter {
	final WelcomeActivity activity;

	public BannerPagerAdapter(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the activity's list on every call rather than keeping a copy.
		return activity.imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so destroyItem must remove it before the same position
		// is added again.
		container.addView(activity.imageViews.get(position));
		return activity.imageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
