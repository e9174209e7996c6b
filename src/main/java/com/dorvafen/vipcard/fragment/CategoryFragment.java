/*
 * Presents a paged, pull-to-refresh list of merchants that can be narrowed by two category lists,
 * a sort order and a search keyword. Setup runs in a fixed order: onCreateView inflates the
 * layout, then onActivityCreated finds the views, builds the list with its header, footer and
 * adapter, and finally wires clicks, so every view field is set before a listener can fire. Filter
 * taps open PopupHelper popups whose selections come back through categoryHandler.
 * requestMerchants and requestCategoryInfo post API calls whose callbacks receive this fragment,
 * and the host activity is cast to MainActivity for the default district and coordinates.
 */
package com.dorvafen.vipcard.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.activity.MainActivity;
import com.dorvafen.vipcard.HttpFragment;
import com.dorvafen.vipcard.adapter.CategoryShopAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.domain.CategoryBean;
import com.dorvafen.vipcard.domain.CategroyListItem_Data;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.PopupHelper;
import com.dorvafen.vipcard.view.mSeekEditText;
import com.dorvafen.vipcard.widget.LoadMoreFooterView;
import com.dorvafen.vipcard.widget.HeaderView;
import com.dorvafen.vipcard.widget.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends HttpFragment implements View.OnClickListener {
	private View rootView;
	private ImageView headerImage;
	private LinearLayout headerLayout;
	ZrcListView listView;
	private LinearLayout firstFilterLayout;
	private LinearLayout secondFilterLayout;
	private LinearLayout thirdFilterLayout;
	mSeekEditText searchEdit;
	private TextView cityText;
	TextView firstFilterText;
	TextView secondFilterText;
	TextView sortText;

	/**
	 * Current filter selections passed to requestMerchants; null means no category restriction, or
	 * the activity's own location for city.
	 */
	CategoryBean category;
	CategoryBean city;

	CategoryShopAdapter adapter;
	private Handler handler;

	/**
	 * A single controller for all three filter bars; its isShowing state decides whether a tap
	 * opens or closes a popup.
	 */
	PopupHelper popupController = new PopupHelper();

	List<CategroyListItem_Data> items;
	List<CategoryBean> firstList;
	List<CategoryBean> secondList;

	/**
	 * page 0 is the first page. refreshList and reload both reset it and totalCount.
	 */
	int page = 0;
	int totalCount = 0;
	/**
	 * Records which bar opened the last popup: 1 and 2 for the category lists, 3 for sorting, and
	 * -1 before any tap.
	 */
	int selectedFilter = -1;
	long lastClickTime;
	// 用来保存一级、二级商圈选中的索引
	int firstFilterIndex = 0;
	int firstFilterSubIndex = 0;
	int secondFilterIndex = 0;
	int secondFilterSubIndex = 0;
	private SharedPreferences prefs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_categroy, container,
				false);
		prefs = getActivity().getSharedPreferences("VipCard",
				Context.MODE_PRIVATE);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		setupList();
		bindClicks();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	/**
	 * 可见
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (this.getUserVisibleHint()) {

		} else {

		}
	}

	/**
	 * 控件初始化
	 */
	private void initViews() {
		headerLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_header_layout);
		cityText = (TextView) rootView.findViewById(R.id.tv_city_name);
		firstFilterLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_first_filter);
		secondFilterLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_second_filter);
		thirdFilterLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_third_filter);

		headerImage = (ImageView) rootView.findViewById(R.id.iv_header_image);
		listView = (ZrcListView) rootView.findViewById(R.id.lv_home_shops);
		firstFilterText = (TextView) rootView
				.findViewById(R.id.tv_first_filter);
		secondFilterText = (TextView) rootView
				.findViewById(R.id.tv_second_filter);
		sortText = (TextView) rootView.findViewById(R.id.tv_third_filter);
		searchEdit = (mSeekEditText) rootView.findViewById(R.id.search_edit);
	}

	/**
	 * 监听
	 */
	private void bindClicks() {
		firstFilterLayout.setOnClickListener(CategoryFragment.this);
		secondFilterLayout.setOnClickListener(CategoryFragment.this);
		thirdFilterLayout.setOnClickListener(CategoryFragment.this);
		listView.setOnItemClickListener(new MerchantItemClickListener(
				CategoryFragment.this));
		searchEdit.setEdittextSearchListener(new KeywordSearchListener(
				CategoryFragment.this));
	}

	/**
	 * 设置列表
	 */
	private void setupList() {

		requestCategoryInfo();
		// handler must exist before any refresh or load-more listener fires, since
		// finishRefreshLater and finishLoadMoreLater post through it.
		handler = new Handler();

		// 下拉刷新头
		HeaderView headerView = new HeaderView(getActivity());
		headerView.setTextColor(Color.GRAY);
		headerView.setArrowColor(Color.GRAY);

		listView.setHeadable(headerView);

		// 加载更多脚
		LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
		footerView.setTextColor(Color.GRAY);
		listView.setFootable(footerView);

		// 设置列表项出现动画
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

		listView.setOnRefreshStartListener(new HeaderRefreshListener(this));
		listView.setOnLoadMoreStartListener(new FooterLoadListener(this));

		secondList = new ArrayList<CategoryBean>();
		firstList = new ArrayList<CategoryBean>();

		items = new ArrayList<CategroyListItem_Data>();
		adapter = new CategoryShopAdapter(getActivity(), items);

		listView.setAdapter(adapter);
		listView.refresh();

		// 设置刷新失败时显示的控件
		listView.setEmptyView(rootView.findViewById(R.id.ll_refresh_failed));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes any open popup so it does not outlive the fragment, and drops the delayed reloads.
		popupController.dismiss();
		// Passing null removes every pending runnable and message, so a ReloadRunnable or
		// NextPageRunnable queued up to two seconds earlier cannot run against a destroyed
		// fragment.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
		// Measured on each tap so the popup fits the current space below the header; all three
		// popups are anchored to cityText.
		final int listHeight = computeListHeight();
		switch (v.getId()) {
		case R.id.ll_first_filter:

			selectedFilter = 1;
			// A tap on any bar while a popup is showing only closes it, even if that popup belongs
			// to another bar; a second tap is needed to open this bar's popup.
			if (popupController.isShowing()) {
				popupController.dismiss();
			} else {
				// Passes this list's saved first-level and sub-level index pair along with the
				// list and the result handler.
				popupController.showCategoryPopup(-1, listHeight, cityText,
						getActivity(), firstList, categoryHandler,
						firstFilterIndex, firstFilterSubIndex);
			}
			break;
		case R.id.ll_second_filter:
			selectedFilter = 2;
			if (popupController.isShowing()) {
				popupController.dismiss();
			} else {
				popupController.showCategoryPopup(-1, listHeight, cityText,
						getActivity(), secondList, categoryHandler,
						secondFilterIndex, secondFilterSubIndex);
			}
			break;

		case R.id.ll_third_filter:
			selectedFilter = 3;
			if (popupController.isShowing()) {
				popupController.dismiss();
			} else {
				popupController.showSortPopup(-1, listHeight, cityText,
						getActivity(), categoryHandler);
			}
			break;

		default:
			break;
		}
	}

	public void handleKeyEvent(int keyCode, KeyEvent event) {

		// A keyCode of 0 with a null event acts as a request to close the popup without a real
		// key. The back key closes an open popup, or otherwise finishes every activity through
		// MainApplication.
		if (keyCode == 0 && event == null) {
			popupController.dismiss();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupController.isShowing()) {
				popupController.dismiss();
			} else {// 退出应用
				MainApplication.getInstance().finishAllActivities();
			}
		}
	}

	/**
	 * 计算列表高度
	 */
	int computeListHeight() {

		// Space left for the list and popups. For example, a root of 1800 px minus a 300 px header
		// image, a 120 px header bar and 1 gives 1379. Before layout every getHeight returns 0, so
		// the result is -1.
		return rootView.getHeight() - headerImage.getHeight()
				- headerLayout.getHeight() - 1;
	}

	final void finishRefreshLater() {
		// Delays the reload by 2000 ms; the runnable is built with this fragment and is cancelled
		// in onDestroy.
		handler.postDelayed(new ReloadRunnable(this), 2000);

	}

	final void finishLoadMoreLater() {
		handler.postDelayed(new NextPageRunnable(this), 2000);
	}


	/**
	 * 按关键字、类别、区域和排序方式分页加载列表
	 * */
	public void requestMerchants(String keyword, CategoryBean category,
			CategoryBean city, String sort, final int pageIndex) {
		// Skipped while detached, since the request needs the activity for the MainActivity
		// fields.
		if (getActivity() != null) {

			// Each missing filter falls back to a default: no city uses MainActivity's district,
			// level 1 and its latitude and longitude, and no category sends an empty type. Pages
			// are requested 10 at a time, and the callback is given pageIndex.
			postRequestWithLoading(ApiParams.searchMerchants(
					city == null ? ((MainActivity) getActivity()).district : city.getMtcode(),
					city == null ? 1 : city.getMtlevel(),
					city == null ? ((MainActivity) getActivity()).latitude:city.getLatitude(),
					city == null ? ((MainActivity) getActivity()).longitude:city.getLongitude(),
					category == null ? "" : category.getPkmertype(), sort,
					keyword, pageIndex, 10), false, new MerchantListCallBack(
					this, pageIndex));
		}
	}

	public void requestCategoryInfo() {
		if (getActivity() != null) {

			postRequestWithLoading(
					ApiParams.getCategoryInfo(
							((MainActivity) getActivity()).district),
					false, new CategoryListCallBack(this));
		}
	}

	/**
	 * 排序名称转码
	 */
	final String toSortCode(String sort) {
		// Maps the three sort labels to the codes 0, 1 and 2; any other label falls back to 0. For
		// example, 离我最近 yields 1.
		String code = "0";
		if (sort.equals("智能排序")) {
			code = "0";
		} else if (sort.equals("离我最近")) {
			code = "1";
		} else if (sort.equals("人气最高")) {
			code = "2";
		}
		return code;
	}

	/**
	 * Same as reload, but also requests the category and location lists again.
	 */
	public void refreshList() {
		Logger.logErrorTagged("---分类选择城市--",
				"--------分类选择城市--");
		totalCount = 0;
		page = 0;
		requestCategoryInfo();
		// The keyword, category, city and sort label are read afresh here, so the request matches
		// whatever the filters currently show.
		requestMerchants(searchEdit.getText(), category, city,
				toSortCode(sortText.getText().toString()), page);

	}

	public void reload() {
		totalCount = 0;
		page = 0;
		requestMerchants(searchEdit.getText(), category, city,
				toSortCode(sortText.getText().toString()), page);
	}

	/**
	 * Initialised with the other fields at construction, before any lifecycle method runs, so the
	 * popups are never handed a null handler.
	 */
	private Handler categoryHandler = new CategoryHandler(this);

	@Override
	public void onPause() {
		super.onPause();
		// Paired with startPage in onResume under the same page name.
		Analytics.endPage("CategroyFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.startPage("CategroyFragment");
	}
}
