package com.dorvafen.vipcard.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the views passed in; the count follows that list.
 */
public class MerchantDeatilsPagerAdapter extends PagerAdapter {
    final MerchantDeatilsActivity owner;
    List<View> views = new ArrayList<View>();

    public MerchantDeatilsPagerAdapter(MerchantDeatilsActivity owner ,ArrayList<View> views) {
        this.owner = owner;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity check holds because instantiateItem returns the page view itself.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View v, int position) {
        ((ViewPager) v).addView(views.get(position));
        // tabPager binds the page each time it is attached.
        owner.tabPager.registerPageView(views.get(position),position);
        return views.get(position);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved; pages come back from views.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }
}
