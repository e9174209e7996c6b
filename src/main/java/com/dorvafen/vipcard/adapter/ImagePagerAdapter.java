/*
 * Pages through a prepared list of ImageViews, one per page, loading each page's image from the
 * matching relative path in urls with a base address put in front. The page object is the
 * ImageView itself, and isViewFromObject compares it by identity. setData swaps both lists and
 * asks the pager to redraw.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.dorvafen.vipcard.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ImagePagerAdapter extends PagerAdapter {
	
	private List<String> urls;

	private ArrayList<ImageView> images;
	private Context context;
	
	public ImagePagerAdapter(ArrayList<ImageView> images,Context context,List<String> urls) {
		this.images=images;
		this.context=context;
		this.urls=urls;
	}
	
	public void setData(ArrayList<ImageView> images, Context context,List<String> urls) {  
        this.images = images;  
        this.context = context;  
        this.urls=urls;
        notifyDataSetChanged();  
    }

	@Override
	public int getCount() {
		// The page count comes from images alone; when urls is not empty, it needs an entry for
		// each of these positions.
		return images.size();

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public int getItemPosition(Object object) {
		// setData replaces the page views, so every page shown is rebuilt from the new lists.
		return POSITION_NONE;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) { 
		// The page's own view: after setData the lists no longer hold it.
		container.removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A null or empty urls list, or an empty path at this position, gives the placeholder as
		// the background and starts no load.
		if (urls==null||urls.size()<=0||"".equals(urls.get(position))||images==null||images.size()<=0) {
			images.get(position).setBackgroundResource(R.drawable.default_show_img);
		}else {
			// A new FinalBitmap for each page shows the placeholder while the path, with the base
			// address in front, loads into the view.
			FinalBitmap fb = FinalBitmap.create(context);
			fb.configLoadingImage(R.drawable.default_show_img);
			fb.display(images.get(position), "http://images.example/"+urls.get(position));
		}
		images.get(position).setScaleType(ScaleType.FIT_XY);  
		container.addView(images.get(position));
		return images.get(position);
	}

}
