/*
 * ViewPager that scales and shifts the incoming page during a swipe so it sits behind the current
 * page and grows toward full size. Pages must be registered with registerPageView under their
 * position, because onPageScrolled looks them up there. An unregistered position gives null, and
 * its part of the transform is skipped. The current page is brought to the front on every scroll
 * step.
 */
package com.dorvafen.vipcard.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class MyJazzyViewPager extends ViewPager {  
  
   
    private View currentView;  
  
    private View nextView;  
  
    private float scale;  
  
    private float translationX;  
      
    private HashMap<Integer, View> pageViews = new LinkedHashMap<Integer, View>();  
  
    public MyJazzyViewPager(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    @Override  
    public void onPageScrolled(int position, float positionOffset,  
            int positionOffsetPixels) {  
        // Offsets within 0.0001 of zero snap to 0, so a page at rest sits at exactly half scale.
        final float normalizedposition = isNearZero(positionOffset) ? 0  
                : positionOffset;  
        currentView = getPageView(position);  
        nextView = getPageView(position + 1);  
        transformPage(currentView, nextView, normalizedposition,  
                positionOffsetPixels);  
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);  
    }  
      
    public void registerPageView(View view , int pageNumber){  
        pageViews.put(pageNumber, view);  
    }  
      
    public View getPageView(int position){  
        return pageViews.get(position);  
    }  
  
    private boolean isNearZero(float number) {  
        return Math.abs(number) < 0.0001;  
    }  
  
    protected void transformPage(View view, View nextView, float position,int positionOffsetPixels)   
    {  
        if (nextView != null) {  
            // Scale grows from 0.5 at offset 0 toward 1 as the offset nears 1; at offset 0.5 it is
            // 0.75.
            scale = (0.5f) * position + 0.5f;  
            // Cancels the pager's own offset so the next page stays pinned to the left edge: with
            // width 1080, margin 0 and 540 px scrolled, it gives -540.
            translationX = -getWidth() - getPageMargin() + positionOffsetPixels;  //对于超过一屏的，位移情况特殊处理一下
            ViewHelper.setScaleX(nextView, scale);  
            ViewHelper.setScaleY(nextView, scale);  
            ViewHelper.setTranslationX(nextView, translationX);  
        }  
  
        if (view != null) {  
            // Draws the current page above the pinned next page, so the next page is uncovered as
            // the current one slides away.
            view.bringToFront();  
        }  
    }  
}
