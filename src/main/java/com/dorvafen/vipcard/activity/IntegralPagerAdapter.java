/*
 * Feeds a ViewPager from a fixed list of ready-made views. Each page is keyed by its own view
 * object, and the pager adds or removes that view by position. No state is saved or restored.
 */
package com.dorvafen.vipcard.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class IntegralPagerAdapter extends PagerAdapter {

    List<View> views = new ArrayList<View>();
    final IntegralActivity activity;

    public IntegralPagerAdapter(IntegralActivity activity, ArrayList<View> views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so identity is the whole match.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means nothing is kept across a state save, and restoreState above ignores
        // what it gets.
        return null;
    }
    @Override
    public void startUpdate(View container) {

    }
}
