/*
 * Shows a paged coupon list in a pull-to-refresh ZrcListView. The "type" extra picks mode 0, which
 * filters by a status tab, or mode 1, which queries with merchant and amount extras. refreshData
 * resets the page state and posts a refresh task, and loadMore posts a load task. requestCoupons
 * builds the request from pageIndex, pageSize, couponType and tabIndex. parseCoupons appends the
 * parsed items to coupons and signals the handler with what 0 on success or what 1 on a JSON
 * error. onFinish rebuilds the adapter over coupons and closes the refresh or load-more indicator,
 * depending on whether pageIndex is 0.
 */
package com.dorvafen.vipcard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.CouponAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.domain.CouponInfo;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.TitleView;
import com.dorvafen.vipcard.widget.HeaderView;
import com.dorvafen.vipcard.widget.LoadMoreFooterView;
import com.dorvafen.vipcard.widget.ZrcListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends NetworkBaseActivity {

	private TitleView titleView;
	ZrcListView couponList;
	/**
	 * Replaced by a fresh list in refreshData and appended to by parseCoupons. onFinish builds a
	 * new adapter over whichever list is current.
	 */
	ArrayList<CouponInfo> coupons;
	private CouponAdapter couponAdapter;
	/**
	 * Mode taken from the "type" extra. Only 0 and 1 lead to a request with parameters.
	 */
	private int couponType = 0;
	private RadioGroup tabGroup;
	private RadioButton availableRadio;
	/**
	 * Zero means the first page. onFinish and showError branch on it to end either the refresh or
	 * the load-more indicator.
	 */
	int pageIndex = 0;
	private int pageSize = 10;
	/**
	 * Overwritten with the response's "total" for each parsed item, and reset to zero by
	 * refreshData.
	 */
	int totalCount = 0;
	private CouponInfo currentCoupon = null;
	MessageDispatcher handler;
	/**
	 * Status filter for mode 0. Values 0, 1 and 2 are passed straight through as the last request
	 * argument.
	 */
	int tabIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywealorcoupons);

		initViews();
		// Read before the radio button is checked, because checking it can fire the group's change
		// listener, which then sees couponType and handler.
		couponType = getIntent().getIntExtra("type", 0);
		handler = new MessageDispatcher(this);
		// setChecked notifies the RadioGroup's OnCheckedChangeListener, so this line comes after
		// handler and couponType are set.
		availableRadio.setChecked(true);
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		couponList = (ZrcListView) findViewById(R.id.coupon_list);
		coupons = new ArrayList<CouponInfo>();

		titleView.setTitleWithActions(R.drawable.ic_return, "", 0, this);
		tabGroup = (RadioGroup) findViewById(R.id.dateType);
		availableRadio = (RadioButton) findViewById(R.id.rb_weikeyong);
		tabGroup.setOnCheckedChangeListener(new CouponCheckListener(this));

		HeaderView headerView = new HeaderView(this);
		headerView.setTextColor(Color.GRAY);
		headerView.setCircleColor(Color.GRAY);
		couponList.setHeadable(headerView);

		LoadMoreFooterView footerView = new LoadMoreFooterView(this);
		footerView.setCircleColor(Color.GRAY);
		couponList.setFootable(footerView);

		couponList.setEmptyView(findViewById(R.id.abnormal_main));
		couponList.setItemAnimForTopIn(R.anim.topitem_in);
		couponList.setItemAnimForBottomIn(R.anim.bottomitem_in);
		couponList.setOnRefreshStartListener(new CouponReloadListener(this));
		couponList.setOnLoadMoreStartListener(new CouponLoadMoreListener(this));
	}

	/**
	 * Swaps in a new list instead of clearing the old one. The adapter still on screen keeps the
	 * old items until onFinish replaces it. The work is posted through the handler with a 10 ms
	 * delay.
	 */
	final void refreshData() {
		coupons = new ArrayList<CouponInfo>();
		pageIndex = 0;
		totalCount = 0;
		handler.postDelayed(new CouponRefreshRunnable(this), 10);
	}

	final void loadMore() {
		handler.postDelayed(new CouponLoadMoreRunnable(this), 10);
	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		this.finish();
	}

	/**
	 * Any field read with getString or getInt that is missing throws JSONException. That ends the
	 * loop, leaves the items already added in coupons, and sends what 1 with the exception text.
	 * In mode 0, muname, phone, validatecode and wealstatus are required, and expirestatus is
	 * required in every mode. An empty result array adds nothing and leaves totalCount unchanged.
	 */
	public void parseCoupons(JSONObject response) {
		try {
			JSONArray resultArray = response.getJSONArray("result");
			for (int i = 0; i < resultArray.length(); i++) {
				totalCount = response.getInt("total");
				JSONObject info = resultArray.getJSONObject(i);
				currentCoupon = new CouponInfo();
				if (info.has("starttime")&& info.has("endtime")) {
					currentCoupon.setDate(info.getString("starttime") + ""
							+ info.getString("endtime"));
				}
				if (info.has("title")) {
					currentCoupon.setExalain(info.getString("title"));
				}
				if (info.has("wealmoney")) {
					currentCoupon.setMoney(info.getString("wealmoney"));
				}
				if (info.has("phoneno")) {
					currentCoupon.setPhoneNumber(info.getString("phoneno"));
				}
				if (info.has("logo")) {
					currentCoupon.setLogo(info.getString("logo"));
				}
				if (info.has("mzmoney")) {
					// Read as a double and then turned into text, so a value of 5 becomes "5.0".
					currentCoupon.setMzMoney(String.valueOf(info.getDouble("mzmoney")));
				}
				if (couponType == 0) {
					currentCoupon.setMerchantName(info.getString("muname"));
					currentCoupon.setMerchantPhone(info.getString("phone"));
					currentCoupon.setCode(info.getString("validatecode"));
					// wealstatus "0" gets the available label, "1" and "2" set an empty state, and
					// any other value leaves the state unset.
					if ("0".equals(info.getString("wealstatus"))) {
						currentCoupon.setState("可用");
					}
					else if("1".equals(info.getString("wealstatus"))) {
						currentCoupon.setState("");
					}
					else if("2".equals(info.getString("wealstatus"))) {
						currentCoupon.setState("");
					}
				} else if (couponType == 1) {
					currentCoupon.setPkweal(info.getString("pkweal"));
				}

				// expirestatus "1" and "2" select the not-expired and expired labels. Other values
				// leave the field unset.
				if("1".equals(info.getString("expirestatus"))){
					currentCoupon.setOverdue("未过期");
				}else if("2".equals(info.getString("expirestatus"))){
					currentCoupon.setOverdue("已过期");
				}
				coupons.add(currentCoupon);
			}
			// Sent only after every item has been parsed without error.
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			handler.hasMessages(2);
			Message msg = new Message();
			msg.what = 1;
			msg.obj = e.toString();
			handler.sendMessage(msg);
		}
	}

	/**
	 * In mode 0 the tab index is forwarded as the filter argument. A tabIndex outside 0 to 2, or a
	 * couponType other than 0 or 1, leaves params as the empty map it started as. Mode 1 takes the
	 * pkmuser and mzmoney extras from the launching intent.
	 */
	final void requestCoupons() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (couponType == 0) {
			if (tabIndex == 0) {
				params = ApiParams.getWealOrCoupons(pageIndex, pageSize, "", 0);
			} else if (tabIndex == 1) {
				params = ApiParams.getWealOrCoupons(pageIndex, pageSize, "", 1);
			} else if (tabIndex == 2) {
				params = ApiParams.getWealOrCoupons(pageIndex, pageSize, "", 2);
			}

		} else if (couponType == 1) {
			Logger.logErrorTagged("",getIntent().getStringExtra("mzmoney"));
			params = ApiParams.queryWealCoupons(
					pageIndex, pageSize, getIntent().getStringExtra("pkmuser"),
					"", "", getIntent().getStringExtra("mzmoney"),1);
		}
		postRequestWithLoading(params, true, new CouponListCallback(this));
	}

	@Override
	public void onFinish() {
		// Row taps are handled only in mode 1. A new adapter is built on every finish, so items
		// added by parseCoupons become visible here.
		super.onFinish();

		couponAdapter = new CouponAdapter(couponType, coupons, this);
		couponList.setAdapter(couponAdapter);

		if (couponType == 1) {
			couponList.setOnItemClickListener(new CouponItemClickListener(this));
		}

		// On the first page a successful refresh immediately starts a load-more. Later pages only
		// close the load-more indicator.
		if (pageIndex == 0) {
			couponList.setRefreshSuccess("");
			couponList.startLoadMore();
		} else {
			couponList.setLoadMoreSuccess();
		}
	}

	@Override
	public void onError(String content) {
		super.onError(content);
		showError(content);
	}

	@Override
	public void onProgress(String content) {
		super.onProgress(content);
		showError(content);
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		showError(content);
	}

	/**
	 * Ends whichever indicator is running, chosen by pageIndex, and then shows the message as a
	 * short toast.
	 */
	private void showError(String message) {
		if (pageIndex == 0) {
			couponList.setRefreshFail("");
		} else {
			couponList.stopLoadMore();
		}
		ToastUtil.showShort(this, message);
	}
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
