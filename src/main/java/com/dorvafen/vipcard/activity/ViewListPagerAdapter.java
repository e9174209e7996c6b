/*
 * Serves a fixed list of prepared page views to a ViewPager, adding each view to the container and
 * removing it again by position.
 */
package com.dorvafen.vipcard.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
	List<View> views = new ArrayList<View>();
	final VipCardRecordActivity activity;

	public ViewListPagerAdapter(VipCardRecordActivity activity, ArrayList<View> pageViews)
	{
		this.activity = activity;
		// The given list is kept, not copied, so the page count follows that list.
		views = pageViews;
	}

	@Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
        ((ViewPager)container).removeView(views.get(position));  
    }

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {  
        ((ViewPager)view).addView(views.get(position));  
        // The view itself is the page key, which isViewFromObject matches by identity.
        return views.get(position);  
    }

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, and restoreState ignores whatever it receives.
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}  
}
