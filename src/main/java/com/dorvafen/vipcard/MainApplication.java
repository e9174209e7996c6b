/*
 * Application subclass that keeps a static reference to itself and initializes the Baidu map SDK
 * and a crash handler at startup. It also tracks open activities so they can be finished together.
 * NetworkBaseActivity adds each instance in onCreate and removes it in onDestroy. It also builds a
 * Universal Image Loader configuration and two display option sets that differ only in their
 * placeholder drawables.
 */
package com.dorvafen.vipcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.ArrayList;

/**
 * 主应用程序，提供ImageLoader的配置，实现了单例模式
 *
 */
@SuppressLint("NewApi")
public class MainApplication extends Application{
    public static boolean enabled = true;
	private static MainApplication instance;
	//保存所有打开的activity
	private  ArrayList<Activity> activities = new ArrayList<Activity>();
	@Override
	public void onCreate() {
		super.onCreate();
		// Stored first, so getInstance() returns the running application afterwards.
		instance = this;
		//在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getApplicationContext());
		CrashHandler.getInstance().init(getApplicationContext());
	}
	/**
	 * Returns the instance stored in onCreate. If called before that, it creates and caches a
	 * MainApplication the system never started, so onCreate has not run on it.
	 */
	public static MainApplication getInstance() {
		if (null == instance) {
			instance = new MainApplication();
		}
		return instance;
	}
	/**
	 * 添加打开的Activity
	 * @param activity
	 */
	public  void addActivity(Activity activity){
		activities.add(activity);
	}
	
	/**
	 * 移除Activity
	 * @param activity
	 */
	public  void removeActivity(Activity activity){
		activities.remove(activity);
	}
	
	/**
	 * 关闭所有Activity
	 */
	public  void finishAllActivities(){
		// finish() only requests finishing, and onDestroy, which calls removeActivity, runs later.
		// The list is therefore not changed during this loop, and clear() empties it at once.
		for(Activity activity:activities){
			activity.finish();
		}
		
		activities.clear();
	}
	/**
	 * 创建imageloader的配置信息，设置图片大小、线程池、内存缓存、下载超时等
	 * @param context
	 * @return
	 */
	public ImageLoaderConfiguration createImageLoaderConfig(Context context) {
		
		// Memory cache entries are capped at 480x800, with a 2 * 1024 * 1024 = 2,097,152 byte LRU
		// cache. Three loader threads run one step below normal priority in FIFO order. Connect
		// and read timeouts are each 20 * 1000 = 20000 ms.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(480, 800)
				// max width, max height，即内存缓存中每张图片的最大长宽
				.threadPoolSize(3)
				// 线程池内加载的数量
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory() // 当同一个Uri获取不同大小的图片，缓存到内存时，只缓存一个。默认会缓存多个不同的大小的相同图片
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs()
				.imageDownloader(
						new BaseImageDownloader(context, 20 * 1000, 20 * 1000))
				.build();
		return config;
	}
	/**
	 * 获取设置过的图片显示配置
	 * @return
	 */
	public DisplayImageOptions getStubDisplayOptions(){
		// Shows the loading drawable while an image is pending and the b-default image for empty
		// URIs or failures. Images are cached in memory and not scaled.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.showStubImage(R.drawable.loading)
		.showImageForEmptyUri(R.drawable.prodect_list_b_default_img)
		.showImageOnFail(R.drawable.prodect_list_b_default_img)
		.imageScaleType(ImageScaleType.NONE)
		.build();
		return options;
	}
	
	/**
	 * 获取设置过的图片显示配置
	 * @return
	 */
	public DisplayImageOptions getFallbackDisplayOptions(){
		// Uses the t-default image for all three placeholder cases, with the same caching and
		// scaling as getStubDisplayOptions.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.showStubImage(R.drawable.prodect_list_t_default_img)
		.showImageForEmptyUri(R.drawable.prodect_list_t_default_img)
		.showImageOnFail(R.drawable.prodect_list_t_default_img)
		.imageScaleType(ImageScaleType.NONE)
		.build();
		return options;
	}
}
