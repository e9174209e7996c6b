/*
 * Drives the personal-centre screen. It decides from stored preferences whether to show the
 * logged-in or logged-out card area, builds a ten-entry menu grid, and routes taps either to
 * LoginActivity or to the card, coupon, message and avatar screens. Login state is read from the
 * stored phoneNumber at setup and from the isLogin flag on each tap, and logout resets both.
 * loadData posts a balance or version request whose callback gets this fragment and the type. The
 * avatar comes from a local cache or a network load, and downloadApk hands a URL to
 * AppDownloadService.
 */
package com.dorvafen.vipcard.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.activity.CouponActivity;
import com.dorvafen.vipcard.activity.LoginActivity;
import com.dorvafen.vipcard.activity.MsgListActivity;
import com.dorvafen.vipcard.activity.MyCardActivity;
import com.dorvafen.vipcard.HttpFragment;
import com.dorvafen.vipcard.adapter.GridAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.domain.GridViewInfo;
import com.dorvafen.vipcard.download.AppDownloadService;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.ImageCacheUtils;
import com.dorvafen.vipcard.utils.ImageLoadTask;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.AvatarPickerPopup;
import com.dorvafen.vipcard.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class MyFragment extends HttpFragment implements View.OnClickListener {
	private View rootView;
	private LinearLayout couponLayout;
	private LinearLayout messageLayout;
	private TextView logoutText;
	private GridView gridView;
	private GridAdapter gridAdapter;
	private LinearLayout loginLayout;
	private LinearLayout loggedInLayout;
	private LinearLayout loggedOutLayout;
	ArrayList<GridViewInfo> menuItems;
	private LinearLayout cardLayout;
	/**
	 * Static, so it refers to the view of whichever instance ran initViews most recently.
	 */
	public static ImageView avatarView;
	private AvatarPickerPopup avatarPopup;
	private TextView phoneText;
	@SuppressLint("ValidFragment")
	public FragmentManager fragmentManager;
	/**
	 * Last type passed to loadData; MyFragmentHandler reads it when a message arrives.
	 */
	int currentType = 0;

	@SuppressLint("HandlerLeak")
	Handler handler = new MyFragmentHandler(this);

	/**
	 * Only the one-argument constructor sets it. An instance made with the no-argument
	 * constructor, as Android uses when recreating fragments, has none, so logout skips the
	 * reload.
	 */
	public Reloadable listener;

	public MyFragment() {
	}

	public MyFragment(Reloadable listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_my, container, false);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initViews must run first because bindClicks and initMenu use the views and the menuItems
		// list it creates.
		initViews();
		bindClicks();
		initMenu();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * 初始化个人中心控件
	 */
	private void initViews() {
		cardLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_card);
		couponLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_coupon);
		messageLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_msg);
		logoutText = (TextView) rootView.findViewById(R.id.tv_logout);
		gridView = (MyGridView) rootView.findViewById(R.id.gv_menu);
		avatarView = (ImageView) rootView.findViewById(R.id.iv_avatar);
		loginLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_my_card_parent);
		loggedInLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_card_label);
		loggedOutLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_card_label_reminder);
		phoneText = (TextView) rootView.findViewById(R.id.tv_phone);

		// 重新设置头像大小，使之根据分辩率适应
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				CommonUtils.getScreenWidth(getActivity()) * 2 / 15,
				CommonUtils.getScreenWidth(getActivity()) * 2 / 15);
		avatarView.setLayoutParams(params);
		menuItems = new ArrayList<GridViewInfo>();
		fragmentManager = getFragmentManager();

		// An empty stored phone number, the default, counts as logged out and hides the card label
		// and the logout link.
		phoneText.setText(PreferenceHelper.getInstance(getActivity())
				.getString("phoneNumber", ""));
		if (TextUtils.isEmpty(phoneText.getText().toString())) {
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
			logoutText.setVisibility(View.GONE);
		} else {
			loggedInLayout.setVisibility(View.VISIBLE);
			loggedOutLayout.setVisibility(View.GONE);
			logoutText.setVisibility(View.VISIBLE);
			if (fragmentManager != null) {
				avatarPopup = new AvatarPickerPopup(getActivity(),
						fragmentManager, avatarView, 1);
				// Uses the cached bitmap stored under the key bitmap when present; otherwise the
				// avatar is fetched over the network.
				Bitmap bitmap = ImageCacheUtils.loadBitmapFromCache(
						getActivity(), "bitmap");
				if (bitmap != null
						&& !TextUtils.isEmpty(phoneText.getText().toString())) {
					avatarView.setImageBitmap(bitmap);
				} else {
					refreshAvatar();
				}
			}
		}

	}

	private void bindClicks() {
		cardLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		logoutText.setOnClickListener(this);
	}

	// 设置菜单
	private void initMenu() {
		menuItems.add(new GridViewInfo("扫一扫",
				R.drawable.ic_menu_qrcode_big_2x));
		menuItems.add(new GridViewInfo("红包", R.drawable.ic_menu_gift));
		menuItems.add(new GridViewInfo("预定记录", R.drawable.icon_book));
		menuItems.add(new GridViewInfo("消费记录", R.drawable.icon_xiaofei));
		menuItems.add(new GridViewInfo("充值记录", R.drawable.icon_charge));
		menuItems.add(new GridViewInfo("积分记录", R.drawable.ic_integral_big_2x));
		menuItems.add(new GridViewInfo("在线客服", R.drawable.icon_kefu));
		menuItems.add(new GridViewInfo("产品意见", R.drawable.feedback_icon));
		menuItems.add(new GridViewInfo("设置支付密码", R.drawable.icon_password_grey));
		menuItems.add(new GridViewInfo("更新", R.drawable.icon_update));
		gridAdapter = new GridAdapter(getActivity(), menuItems);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}

	/**
	 * 加载数据
	 */
	public void loadData(int type) {
		currentType = type;

		HashMap<String, Object> params = new HashMap<String, Object>();
		// Types 0 and 1 pick the balance or the version-check parameters; any other type posts an
		// empty map.
		if (type == 0) {
			params = ApiParams.getBalance(0, 10);
		} else if (type == 1) {
			params = ApiParams.checkVersion(getVersionName(), 1);
		}
		postRequest(params, new VersionCheckCallBack(this, type));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ll_my_card_parent:
			// A true or missing isLogin value sends the user to LoginActivity, and only a stored
			// false opens the requested screen. The same check guards every tap except logout.
			if (PreferenceHelper.getInstance(getActivity()).getBoolean(
					"isLogin", true)) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(getActivity(), MyCardActivity.class));
			}
			break;
		case R.id.ll_my_card:
			if (PreferenceHelper.getInstance(getActivity()).getBoolean(
					"isLogin", true)) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				intent.setClass(getActivity(), MyCardActivity.class);
				// Started from the activity with request code 444, so the result goes to the
				// activity's onActivityResult, not this fragment's.
				getActivity().startActivityForResult(intent, 444);
			}
			break;
		case R.id.ll_my_coupon:
			if (PreferenceHelper.getInstance(getActivity()).getBoolean(
					"isLogin", true)) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(getActivity(), CouponActivity.class));
			}

			break;
		case R.id.ll_my_msg:
			if (PreferenceHelper.getInstance(getActivity()).getBoolean(
					"isLogin", true)) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				intent.putExtra("type", 8);
				intent.setClass(getActivity(), MsgListActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.iv_avatar:
			if (PreferenceHelper.getInstance(getActivity()).getBoolean(
					"isLogin", true)) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				if (fragmentManager != null) {
					// A new popup replaces the previous one on every tap, and onActivityResult
					// forwards only to this latest one.
					avatarPopup = new AvatarPickerPopup(getActivity(),
							fragmentManager, avatarView, 1);

					avatarPopup.showAtLocation(rootView,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					avatarPopup.update();
				}
			}
			break;
		case R.id.tv_logout:
			// Logout writes true to isLogin and empties userId and phoneNumber, which the tap
			// checks and initViews then read as logged out.
			PreferenceHelper.getInstance(getActivity()).putBoolean("isLogin",
					true);
			PreferenceHelper.getInstance(getActivity()).putString("userId", "");
			PreferenceHelper.getInstance(getActivity()).putString(
					"phoneNumber", "");
			ToastUtil.showShort(getActivity(), "退出成功");

			phoneText.setText("");
			avatarView.setImageResource(R.drawable.icon_user);
			if (listener != null) {
				listener.reload();
			}

			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
			logoutText.setVisibility(View.GONE);

			break;

		default:
			break;
		}
	}

	/**
	 * 刷新头像
	 */
	public void refreshAvatar() {
		// 获取头像信息
		if (CommonUtils.isNetworkAvailable(getActivity())) {
			// Without a network, the avatar keeps its current image and only a toast is shown.
			loadAvatar();
		} else {
			ToastUtil.showShort(getActivity(), "当前网络不稳定");
		}
	}

	/**
	 * 加载头像
	 */
	private void loadAvatar() {
		// The image address is stored under the position key; if that key is unset, an empty
		// string is passed to the load task.
		String address = PreferenceHelper.getInstance(getActivity())
				.getString("position", "");
		Logger.logErrorTagged("----获取头像路径-----", "----获取头像路径-----" + address);

		ImageLoadTask task = new ImageLoadTask(getActivity(), avatarView,
				new AvatarLoadCallback(this));
		task.execute(address);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that arrive before any avatar popup exists are dropped.
		if (avatarPopup != null) {
			Logger.logErrorTagged("AccountFragment", "onActivityResult--request:"
					+ requestCode + "result:" + resultCode);
			avatarPopup.handleActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * 获取版本号
	 */
	public String getVersionName() {

		String version = "";
		try {
			// ---get the package info---
			PackageManager pm = getActivity().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(),
					0);
			version = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			version = e.toString();
		}
		return version;
	}

	public void downloadApk(String url) {
		try {
			Intent intent = new Intent();
			// 传递参数给Service
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			// The service receives the download URL and a fixed temporary file name. Because the
			// component class is set explicitly, the service is chosen by class rather than by the
			// action.
			bundle.putString("tempApkName", "locker.temp");
			intent.putExtras(bundle);
			intent.setAction("com.dorvafen.vipcard.DownApkAction");

			intent.setClass(getActivity(), AppDownloadService.class);
			getActivity().startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.endPage("MyFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.startPage("MyFragment");
	}
}
