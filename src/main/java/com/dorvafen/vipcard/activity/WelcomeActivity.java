/*
 * Runs the welcome screen: it syncs analytics config, prepares an image loader with cached display
 * options, and requests the ad list with a loading indicator, handing the reply to
 * WelcomeAdCallBack. setupBanner builds a single placeholder page; loadBanners builds one page and
 * one indicator dot for each ad path in imageUrls. Both attach a BannerPagerAdapter and a
 * WelcomePageChangeListener, each given this activity, and schedule autoScrollRunnable on handler
 * after 3000 ms. The skip button and onDestroy both remove that pending runnable.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.utils.DensityUtils;
import com.dorvafen.vipcard.utils.ImageLoaderHelper;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 引导页
 */ 
public class WelcomeActivity extends NetworkBaseActivity implements View.OnClickListener {   

   ViewPager viewPager;
   
   List<ImageView> imageViews;
   
   List<View> dotViews;
   
   private ImageView dot;
  
   private LinearLayout dotContainer;
   
   ArrayList<String> imageUrls;
   
   private ImageLoader imageLoader;
   
   private DisplayImageOptions displayOptions;
   
   private TextView skipButton;
   
   int currentPage = 0;

  
   /**
    * Created by the field initializer, so it exists before onCreate and before any tick is
    * scheduled on or removed from it.
    */
   Handler handler = new WelcomeCountdownHandler(this);
   
   public Runnable autoScrollRunnable = new WelcomeTickTask(this);
 
   

   @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
	    
		//统计页面
		Analytics.syncOnlineConfig(this);
		Analytics.setDebugMode(true);
		
		this.skipButton = (TextView)this.findViewById(R.id.skip_link);
		this.skipButton.setOnClickListener(this);
		
		this.dotContainer = (LinearLayout)this.findViewById(R.id.dotContainer);
		
		this.imageUrls =  new ArrayList<String>();
		this.imageViews = new ArrayList<ImageView>();
		this.dotViews = new ArrayList<View>();
		
		this.imageLoader = ImageLoader.getInstance();
		// RGB_565 uses two bytes per pixel instead of four, and icon_err4 is shown while loading,
		// for an empty path and on failure.
		this.displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.showStubImage(R.drawable.icon_err4)
			.showImageForEmptyUri(R.drawable.icon_err4)
			.showImageOnFail(R.drawable.icon_err4)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();
		// The loader must be initialised before loadBanners calls displayImage.
		if(!this.imageLoader.isInited()) {
			ImageLoaderHelper.initImageLoader(this); 
		}
		this.viewPager = (ViewPager)this.findViewById(R.id.viewPager);
		
		//加载图片
		this.requestAds();
	}
	
	final void setupBanner() {
		// An empty entry is added so imageUrls and imageViews each hold one item for the single
		// placeholder page.
		this.imageUrls.add("");
		ImageView image = new ImageView(this);
		image.setScaleType(ScaleType.CENTER_CROP);
		image.setImageResource(R.drawable.icon_err4);
		this.imageViews.add(image);
	
		 // 创建适配器
	    this.viewPager.setAdapter(new BannerPagerAdapter(this));
	    
	    this.viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
	    
	    handler.postDelayed(autoScrollRunnable, 3000);		
	}
	
	final void loadBanners() {
		ImageView image;
		for(int i=0;i<this.imageUrls.size();i++) {
			image = new ImageView(this);
			image.setScaleType(ScaleType.CENTER_CROP);
			// Each entry is appended to the fixed image host, so imageUrls must hold paths rather
			// than full URLs.
			this.imageLoader.displayImage("http://images.example/" + this.imageUrls.get(i), image, this.displayOptions);
			this.imageViews.add(image);
			
			//添加导航点
			this.dot = new ImageView(this);
			this.dot.setScaleType(ScaleType.FIT_XY);
			// Dots are 10 dp square with 3 dp margins on each side, converted to pixels for this
			// screen.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.toPx(this, 10), DensityUtils.toPx(this, 10));
			// Only the first dot starts focused, matching the pager's initial page 0.
			if(i == 0) {
				this.dot.setBackgroundResource(R.drawable.ad_indicate_focus);
			} else {
				this.dot.setBackgroundResource(R.drawable.ad_indicate_normal);
			}
			lp.leftMargin = DensityUtils.toPx(this, 3);
			lp.rightMargin = DensityUtils.toPx(this, 3);
			// The dot field is overwritten on every pass; dotViews keeps all the dots in page
			// order.
			this.dotViews.add(dot);
			this.dotContainer.addView(dot,lp);
		}
		
		 // 创建适配器
	    this.viewPager.setAdapter(new BannerPagerAdapter(this));
	    
	    this.viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
	    
	    handler.postDelayed(autoScrollRunnable, 3000);		
	}
	
	@Override
	public void onClick(View v) {
		  switch(v.getId()) {
		     case R.id.skip_link:
		    	 // The pending tick is removed first so it cannot fire after this screen hands off
		    	 // to MainActivity.
		    	 this.handler.removeCallbacks(this.autoScrollRunnable);
		    	 Intent skipIntent = new Intent(this,MainActivity.class);
		    	 this.startActivity(skipIntent);
		    	 this.finish();
		    	 break;
		     default: break;
		  }
	 }

	private void requestAds() {
		HashMap<String, Object> params = ApiParams.getAdList();
		this.postRequestWithLoading(params,
				true,
				new WelcomeAdCallBack(this));
	}


	final void showError(String message) {
		ToastUtil.showShort(this, message);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A tick still pending after back would hold this finished activity until it runs.
		this.handler.removeCallbacks(this.autoScrollRunnable);
	}

	@Override
	protected void onResume() {
	       super.onResume();
	       // JPush and analytics are told about resume and pause alongside the lifecycle.
	       JPushInterface.onResume(this);
	       Analytics.resumeSession(this);
	     }
	   @Override
	   protected void onPause() {
	     super.onPause();
	      JPushInterface.onPause(this);
	     Analytics.pauseSession(this);
	   }
}
