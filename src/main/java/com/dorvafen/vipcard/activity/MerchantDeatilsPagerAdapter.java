/*
 * Pager adapter over a fixed list of views for the merchant detail screen. Each page is added to
 * the container when instantiated, registered with the activity's tabPager under its position, and
 * removed again on destroy.
 */
package com.dorvafen.vipcard.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MerchantDeatilsPagerAdapter extends PagerAdapter {
    final MerchantDeatilsActivity owner;
    List<View> views = new ArrayList<View>();

    public MerchantDeatilsPagerAdapter(MerchantDeatilsActivity owner, ArrayList<View> views) {
        this.owner = owner;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, because instantiateItem returns that same view.
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // Registered right after being added, so tabPager learns which view belongs to each
        // position.
        owner.tabPager.registerPageView(views.get(position),position);
        return views.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No state is saved or restored; the views list alone defines the pages.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }
}
