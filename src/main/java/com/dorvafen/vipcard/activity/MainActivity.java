/*
 * Hosts the app's four main pages (home, category, life, mine) in a ViewFlipper switched by a
 * RadioGroup, and keeps the user's city in the title bar. onCreate checks the network and starts
 * location, records the screen size, then builds the views with tabs disabled while a splash task
 * runs. A location fix fills cityName and the coordinates and posts message 1 to locationHandler.
 * A city picked in CityActivity returns through onActivityResult, is geocoded with Baidu, and its
 * coordinates go to the server through requestCityCode.
 */
package com.dorvafen.vipcard.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorvafen.vipcard.HttpActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.fragment.CategoryFragment;
import com.dorvafen.vipcard.fragment.HomePageFragment;
import com.dorvafen.vipcard.fragment.LifeServiceFragment;
import com.dorvafen.vipcard.fragment.MyFragment;
import com.dorvafen.vipcard.fragment.Reloadable;
import com.dorvafen.vipcard.citylist.LocationCallback;
import com.dorvafen.vipcard.citylist.LocationHelper;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.view.TitleAction;
import com.dorvafen.vipcard.view.TitleView;
import com.zbar.lib.CaptureActivity;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MainActivity extends HttpActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, Reloadable,
		LocationCallback, TitleAction {
	public TextView headerText;
	TitleView titleView;
	ViewFlipper contentFlipper;
	RadioGroup tabGroup;
	private RadioButton tabCategory;
	private RadioButton tabHome;
	private RadioButton tabLife;
	private RadioButton tabMine;

	HomePageFragment homeFragment;
	CategoryFragment categoryFragment;
	private LifeServiceFragment lifeFragment;
	/**
	 * Static, and built in initViews rather than addFragments, so onActivityResult can forward to
	 * it before the other three fragments exist.
	 */
	public static MyFragment mineFragment;
	GeoCoder geoCoder;

	private PreferenceHelper prefs;
	private LocationHelper locator;
	/**
	 * Short city name shown in the title. onLocationReceived fills it with the suffix 市 dropped,
	 * and a CityActivity result fills it cut to five characters.
	 */
	String cityName = "";
	/**
	 * 1 only while the home tab is showing and 0 for every other tab; onRestart uses it to rewrite
	 * the home title.
	 */
	private int currentTab = 0;
	/**
	 * Latitude and longitude stay empty strings until a full location fix arrives or a geocode
	 * succeeds; onRightClick opens the city picker only when both are set.
	 */
	public String latitude = "";
	public String longitude = "";
	/**
	 * Holds the city code from the location fix, not the district name.
	 */
	public String district = "";
	/**
	 * Compared with the result code, not the request code, in onActivityResult: a result of 98
	 * with data reloads the category fragment.
	 */
	public int refreshRequestCode = 98;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setContentView(R.layout.main_activity_layout);
		checkNetwork();
		initScreenSize();
		initViews();

	}

	private void initViews() {
		headerText = (TextView) findViewById(R.id.tv_main_header_title);
		titleView = (TitleView) findViewById(R.id.head_view);
		contentFlipper = (ViewFlipper) findViewById(R.id.content_flipper);
		tabGroup = (RadioGroup) findViewById(R.id.tabs);

		tabGroup.setOnCheckedChangeListener(this);

		tabCategory = (RadioButton) findViewById(R.id.tab_category);
		tabHome = (RadioButton) findViewById(R.id.tab_home);
		tabLife = (RadioButton) findViewById(R.id.tab_life);
		tabMine = (RadioButton) findViewById(R.id.tab_mine);
		tabGroup.setOnCheckedChangeListener(this);

		// The title starts with empty parentheses, because cityName is only filled later by a
		// location fix.
		titleView.setTitleWithActions(R.drawable.ic_location_red, "惠员包(" + cityName + ")", R.drawable.ico_location, this);
		mineFragment = new MyFragment(this);
		// Tabs are made unclickable and the flipper hidden while MainSplashDelayTask runs on its
		// own thread.
		setTabsEnabled(false);
		contentFlipper.setVisibility(View.GONE);
		Thread splashThread = new Thread(new MainSplashDelayTask(this));
		splashThread.start();

	}

	/**
	 * Sets the clickability of all four tabs together. With true it also checks home, which fires
	 * onCheckedChanged and shows flipper child 0 with the city title.
	 */
	void setTabsEnabled(boolean isEnabled) {
		tabHome.setClickable(isEnabled);
		tabCategory.setClickable(isEnabled);
		tabLife.setClickable(isEnabled);
		tabMine.setClickable(isEnabled);
		tabHome.setChecked(isEnabled);
	}

	/**
	 * The add order fixes the flipper child indexes: home 0, category 1, life 2, mine 3.
	 * onCheckedChanged and onActivityResult depend on these indexes.
	 */
	public void addFragments() {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		homeFragment = new HomePageFragment();
		categoryFragment = new CategoryFragment();
		lifeFragment = new LifeServiceFragment();
		transaction.add(R.id.content_flipper, homeFragment);
		transaction.add(R.id.content_flipper, categoryFragment);
		transaction.add(R.id.content_flipper, lifeFragment);
		transaction.add(R.id.content_flipper, mineFragment);
		transaction.commitAllowingStateLoss();

	}

	/**
	 * Keeps contentFlipper, the title and currentTab in step with the checked tab. The flipper
	 * indexes come from the add order in addFragments.
	 */
	@Override
	public void onCheckedChanged(RadioGroup parent, int checkedId) {
		// Runs on every tab change, whichever tab is chosen, once categoryFragment exists.
		if (categoryFragment != null) {
			categoryFragment.handleKeyEvent(0, null);
		}

		// 标题栏图片显示设置
		switch (checkedId) {
		case R.id.tab_home:
			contentFlipper.setDisplayedChild(0);
			titleView.setTitleWithIcon(R.drawable.ic_location_red, "惠员包(" + cityName + ")");
			currentTab = 1;
			break;
		case R.id.tab_category:
			contentFlipper.setDisplayedChild(1);
			titleView.setTitleWithIcon(0, "分类");
			currentTab = 0;
			break;
		case R.id.tab_life:
			contentFlipper.setDisplayedChild(2);
			titleView.setTitleWithIcon(0, "生活");
			currentTab = 0;
			break;
		case R.id.tab_mine:
			contentFlipper.setDisplayedChild(3);
			//我的标题栏图片设置
			titleView.setTitleWithIcon(R.drawable.ic_location_red, "我的");
			currentTab = 0;
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the display size in pixels under the PreferenceHelper screen keys. It runs before
	 * initViews and is also where the prefs field is set.
	 */
	private void initScreenSize() {
		prefs = PreferenceHelper.getInstance(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		prefs.putInt(PreferenceHelper.SCREEN_WIDTH_KEY, metrics.widthPixels);
		prefs.putInt(PreferenceHelper.SCREEN_HEIGHT_KEY, metrics.heightPixels);
	}

	/**
	 * Opens CityActivity with request code 99 only after latitude and longitude are known. The
	 * chosen city comes back to onActivityResult under result code 99.
	 */
	@Override
	public void onRightClick() {
		// 这里是点击城市列表选择其它城市

		if (!"".equals(latitude) && !"".equals(longitude)) {

			Intent intent = new Intent(this, CityActivity.class);

			startActivityForResult(intent, 99);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}



	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		// 这里是点击login界面

		boolean islogin=PreferenceHelper.getInstance(MainActivity.this).getBoolean("isLogin",true);
		// A missing isLogin flag counts as true, so with no stored value the login screen opens. A
		// stored false opens the ZBar CaptureActivity scanner instead.
		if(islogin){
			startActivity(new Intent(this, LoginActivity.class));
		}else{
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, CaptureActivity.class);
			startActivity(intent);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the category tab, back goes to categoryFragment and is consumed by returning
			// true, so the activity stays open.
			if (tabCategory.isChecked()) {
				if (categoryFragment != null) {
					categoryFragment.handleKeyEvent(keyCode, event);
				}
				return true;
			} else {
				// On the other tabs, the home fragment's scheduler is stopped before the default
				// back handling runs.
				if (homeFragment != null && homeFragment.scheduler != null) {
					homeFragment.scheduler.shutdownNow();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are checked first, so 1, 12 and 3 go to the mine fragment even when
		// the result code is 22, 400 or 99.
		if (requestCode == 1 || requestCode == 12 || requestCode == 3) {
			if (mineFragment != null) {
				mineFragment.onActivityResult(requestCode, resultCode, data);
			}
		} else if (resultCode == 22) {
			if (mineFragment != null) {
				mineFragment.loadData(0);
			}
		} else if (resultCode == 400) {
			contentFlipper.setDisplayedChild(2);
			tabLife.setChecked(true);
		} else if (data != null) {
			if (resultCode == 99) {
				// The tab is checked first because onCheckedChanged sets the title to 分类; the city
				// title written below then replaces it.
				tabCategory.setChecked(true);
				cityName = data.getStringExtra("city");

				// Names of five or more characters keep only their first five, so a six-character
				// name loses its last character.
				if(cityName.length()>=5){
					cityName=cityName.substring(0, 5);
				}


				//右上角显示的当前的城市名称
				titleView.setTitleWithIcon(0, "分类(" + cityName + ")");
				// Geocoding the new city updates latitude and longitude later, through
				// geoListener.
				geocodeCity(cityName);
			}

			// This is a separate if, so a result of 98 with data is handled here; a result of 99
			// never matches it.
			if (resultCode == refreshRequestCode && categoryFragment != null) {
				categoryFragment.reload();
			}
		}

	}



	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("-----onRestart--------", "-------onRestart------");
		// Only when home was the last tab shown, the home title is rewritten with the current
		// cityName.
		if (currentTab == 1) {
			titleView.setTitleWithIcon(R.drawable.ic_location_red, "惠员包(" + cityName + ")");
		}
		// 判断刷新
		if (homeFragment != null) {
			// MemberRegistration writes 0 under refresh when it opens and 1 after a successful
			// join. A 1 here refreshes the home fragment, and this method does not reset the
			// value.
			int refresh=PreferenceHelper.getInstance(this).getInt("refresh", 0);
			if(refresh ==1){
				Log.e("-----onRestart--------", "-------刷新首页------");
				// 刷新首页数据
				homeFragment.onRefresh();
			}
		}
	}

	public void checkNetwork() {
		// With a network, location starts and its results arrive in onLocationReceived. Without
		// one, a dialog that cannot be cancelled is shown, and its button goes to
		// MainActivityExitDialogListener.
		if (CommonUtils.isNetworkAvailable(this)) {
			locator = new LocationHelper(this, this);
			locator.startLocation();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示").setMessage("当前网络不可用，请您检查网络环境是否良好！").setCancelable(false)
					.setPositiveButton("确定", new MainActivityExitDialogListener(this)).show();

		}
	}

	@Override
	public void onLocationReceived(double longitude, double latitude, String cityCode, String city, String district) {

		Log.e("定位信息", longitude + "^" + latitude + "^" + cityCode + "^" + city + "^*^" + district);
		// All three of city, district and city code must be non-empty. Otherwise the fix is ignored
		// and latitude stays "", which keeps the city picker closed.
		if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district) && !TextUtils.isEmpty(cityCode)) {
			// Cuts at the last "市", so "北京市" becomes "北京".
			int cityEnd = city.lastIndexOf("市");
			cityName = cityEnd >= 0 ? city.substring(0, cityEnd) : city;
			// 这里显示的城市名称
			titleView.setTitleWithIcon(R.drawable.ic_location_red, "惠员包(" + cityName + ")");
			// Coordinates are kept as strings, so 116.4 becomes "116.4"; these strings are what
			// onRightClick tests for emptiness.
			this.latitude = latitude + "";
			this.longitude = longitude + "";
			this.district = cityCode;

			// Message 1 is posted only after cityName, the coordinates and the city code are
			// stored, so its handling sees the new values.
			locationHandler.sendMessage(locationHandler.obtainMessage(1));
		}
	}

	/**
	 * Declared below its use in onLocationReceived, but field initializers run at construction, so
	 * it exists before any location callback.
	 */
	@SuppressLint("HandlerLeak")
	Handler locationHandler = new MainActivityHandler(this);

	// 利用百度的API根据城市名，获取该城市的经纬度
	public void geocodeCity(String city) {
		if (!TextUtils.isEmpty(city)) {
			// A new GeoCoder is made on each call, and the previous one is destroyed; the city is
			// passed as both city and address.
			if (geoCoder != null) {
				geoCoder.destroy();
			}
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(geoListener);
			geoCoder.geocode(new GeoCodeOption().city(city).address(city));

		}
	}

	OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {
		@Override
		public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
			// Only a result with NO_ERROR is used. On success the coordinates are stored as
			// strings and passed to requestCityCode, longitude first; reverse geocoding does
			// nothing.
			if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
				return;
			}
			longitude = geoCodeResult.getLocation().longitude + "";
			latitude = geoCodeResult.getLocation().latitude + "";
			requestCityCode(longitude, latitude);

		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseResult) {

		}
	};

	/**
	 * Sends a GET request built by ApiParams.getGeocoder from the two coordinate strings, and
	 * MainActivityLocationCallback handles the reply.
	 */
	final void requestCityCode(String longitude, String latitude) {
	    HashMap geocoderParams = ApiParams.getGeocoder(longitude, latitude);
        getRequest(geocoderParams, true, new MainActivityLocationCallback(this));
	}

	Handler fallbackHandler = new MainActivityLocationHandler(this);

	/**
	 * Posts ApiParams.getBalance(0, 10) and leaves the reply to MainLoginCallback.
	 */
	public void checkLogin() {
		HashMap balanceParams = ApiParams.getBalance(0,10);
		postRequest(balanceParams, true, new MainLoginCallback(this));

	}


	/**
	 * Switches to the home page and reloads both category and home. refreshMode is set to 1 before
	 * loadData(0, 10), so that load sees it.
	 */
	@Override
	public void reload() {
		Log.e("-----upDate() -------", "-------upDate() -----");
		contentFlipper.setDisplayedChild(0);
		tabHome.setChecked(true);
		if (categoryFragment != null) {
			categoryFragment.reload();
		}
		if (homeFragment != null) {
			homeFragment.refreshMode = 1;
			homeFragment.loadData(0, 10);
		}
	}

	/**
	 * Stops the home fragment's scheduler and releases the GeoCoder last created by geocodeCity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (homeFragment != null && homeFragment.scheduler != null) {
			homeFragment.scheduler.shutdownNow();
		}
		if (geoCoder != null) {
			geoCoder.destroy();
		}
	}

	/**
	 * Analytics sessions resume here and pause in onPause, matching the activity's visible
	 * periods.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.resumeSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pauseSession(this);
	}

}
