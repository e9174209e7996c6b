/*
 * Static helpers for screen size, list-item layout parameters, fixed recharge option lists and a
 * network check. The screen helpers read the default display's metrics through the window service.
 * The option builders fill bean lists picked by a service or recharge type number and return an
 * empty list for a type they do not list.
 */
package com.dorvafen.vipcard.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorvafen.vipcard.domain.LifeMoneyOptionBean;
import com.dorvafen.vipcard.domain.QqCurrencyBeen;

import java.util.ArrayList;

public class CommonUtils {
	
	/**
	 * Width in pixels of the default display in its current orientation, taken from a freshly
	 * filled DisplayMetrics.
	 */
	public static int getScreenWidth(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}
	
	/**
	 * @param context
	 * @param optionType 
	 *      为2时高度自适应，否则高度为屏幕高度的五分之一
	 * @return
	 */
	public static LinearLayout.LayoutParams buildListLayoutParams(Context context,int optionType) {
		
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		int mHeight = outMetrics.heightPixels;
		int mWidth = outMetrics.widthPixels;
		// One fifth of the screen height, truncated by integer division: a 1920-pixel-high screen
		// gives 384.
		int mDefaultImgHeight = mHeight / 5;
		LinearLayout.LayoutParams params = null;
		// Type 2 lets the content set the height; every other type, including ones not listed
		// anywhere, gets the fixed fifth of the screen height, always at full parent width.
		if (optionType == 2) {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mDefaultImgHeight);
		}
		return params;
	}
	
	/**创建一个LayoutParams
	 * @param width
	 * @param height
	 * @return
	 */
	public static LinearLayout.LayoutParams createLayoutParams(int width,int height){
		return new LinearLayout.LayoutParams(width,height);
	}
	
	
	
	/**QQ币充值金额列表 
	 * @param optins
	 * @param serviceType
	 */
	public static ArrayList<QqCurrencyBeen> getQqCurrencyOptions(ArrayList<QqCurrencyBeen> optins,int serviceType){
		// Clears the caller's list in place and refills it for serviceType. The same list is returned,
		// left empty for any other serviceType.
		optins.clear();
		// Service type 5 offers six amounts from 5 to 100. Types 6 to 9, 11 and 12 offer only 10, each with
		// its own code.
		if (serviceType==5) {
			optins.add(new QqCurrencyBeen(5,"220614"));
			optins.add(new QqCurrencyBeen(10,"220615"));
			optins.add(new QqCurrencyBeen(20,"220616"));
			optins.add(new QqCurrencyBeen(30,"220617"));
			optins.add(new QqCurrencyBeen(50,"220698"));
			optins.add(new QqCurrencyBeen(100,"220699"));
		}else if (serviceType==6) {
			optins.add(new QqCurrencyBeen(10,"222301"));
		}else if (serviceType==7) {
			optins.add(new QqCurrencyBeen(10,"222304"));
		}else if (serviceType==8) {
			optins.add(new QqCurrencyBeen(10,"222306"));
		}else if (serviceType==9) {
			optins.add(new QqCurrencyBeen(10,"222309"));
		}else if (serviceType==11) {
			optins.add(new QqCurrencyBeen(10,"222308"));
		}else if (serviceType==12) {
			optins.add(new QqCurrencyBeen(10,"222302"));
		}
		return optins;
	}
	
	
	/**按充值类型返回可选面额列表
	 * @param optinType 充值类型
	 * @return
	 */
	public static ArrayList<LifeMoneyOptionBean> getLifeMoneyOptions(int optinType) {
		// Each call builds its own new list, so callers may keep or change the result without
		// affecting lists returned by other calls.
		ArrayList<LifeMoneyOptionBean> optins = null;
		if (optins == null) {
			optins = new ArrayList<LifeMoneyOptionBean>();
		}
		optins.clear();
		// Each bean takes two strings. For type 1 both are the same amount; for types 2 to 4 the
		// first is a number and the second a data size, such as 5 with 30M or 50 with 1G. An
		// unlisted type returns an empty list.
		if (optinType==1) {
			optins.add(new LifeMoneyOptionBean("30", "30"));
			optins.add(new LifeMoneyOptionBean("50", "50"));
			optins.add(new LifeMoneyOptionBean("100", "100"));
			optins.add(new LifeMoneyOptionBean("300", "300"));
			optins.add(new LifeMoneyOptionBean("500", "500"));
		}else if (optinType==2) {
			optins.add(new LifeMoneyOptionBean("5", "30M"));
			optins.add(new LifeMoneyOptionBean("10", "100M"));
			optins.add(new LifeMoneyOptionBean("15", "200M"));
			optins.add(new LifeMoneyOptionBean("30", "500M"));
			optins.add(new LifeMoneyOptionBean("50", "1G"));
		}else if (optinType==3) {
			optins.add(new LifeMoneyOptionBean("6", "50M"));
			optins.add(new LifeMoneyOptionBean("15", "200M"));
		}else if (optinType==4) {
			optins.add(new LifeMoneyOptionBean("5", "30M"));
			optins.add(new LifeMoneyOptionBean("30", "500M"));
			optins.add(new LifeMoneyOptionBean("50", "700M"));
		}
		return optins;
	}

	/**
	 * Needs the connectivity service from the given context; the result reflects only the
	 * currently active network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// False when there is no active network at all, and false when one exists but reports
		// itself unavailable.
		return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
	}
}
