/*
 * Shows the user's merchant cards in a searchable, paged list with recharge and detail actions.
 * initData builds the adapter over the merchants list and requests page 0 with an empty keyword,
 * then attaches the header, footer and list listeners. initListeners hooks up the search box, item
 * clicks and the two icon buttons. Balance and rebate strings are kept in fields: addBalanceCard
 * appends a card built from them, and refreshBalanceCard rewrites the first card and notifies the
 * adapter. Recharge is started for a result with request code 100, so that onActivityResult can
 * reload the balance.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.MerchantActionCallback;
import com.dorvafen.vipcard.adapter.MerchantCardAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.MoneyFormatter;
import com.dorvafen.vipcard.view.TitleView;
import com.dorvafen.vipcard.view.mSeekEditText;
import com.dorvafen.vipcard.widget.HeaderView;
import com.dorvafen.vipcard.widget.LoadMoreFooterView;
import com.dorvafen.vipcard.widget.ZrcListView;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCardActivity extends NetworkBaseActivity implements
		MerchantActionCallback {

	ZrcListView listView;

	MerchantCardAdapter adapter;

	/**
	 * Shared with the adapter. Changes show after notifyDataSetChanged, as refreshBalanceCard
	 * does.
	 */
	List<MerchantInfo> merchants;

	int pageIndex = 0;

	/** 页大小 */
	private int pageSize = 10;

	int totalCount = 0;

	private mSeekEditText searchEdit;

	private TitleView titleView;

	/**
	 * Raw values, together with rebate below. They are formatted with MoneyFormatter only when
	 * copied into the first card.
	 */
	String balance = "";

	String rebate = "";

	/** 当前搜索关键字，加载更多时沿用 */
	String keywords = "";

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_card);
		initViews();
		initData();
		initListeners();
	}

	private void initListeners() {
		searchEdit
				.setEdittextSearchListener(new MyCardInputListener(
						MyCardActivity.this));
		listView.setOnItemClickListener(new MyCardItemClickListener(
				MyCardActivity.this));
		findViewById(R.id.iv_recharge).setOnClickListener(this);
		findViewById(R.id.iv_detailed).setOnClickListener(this);
	}

	private void initViews() {
		listView = (ZrcListView) findViewById(R.id.lv_card);
		searchEdit = (mSeekEditText) findViewById(R.id.et_serach);
		titleView = (TitleView) findViewById(R.id.titlebar);
		titleView.setTitleWithActions(R.drawable.back, getResources()
				.getString(R.string.mycard_title), R.drawable.ic_scan_qr,
				MyCardActivity.this);

	}

	private void initData() {
		merchants = new ArrayList<MerchantInfo>();
		adapter = new MerchantCardAdapter(this, merchants, this);
		listView.setAdapter(adapter);
		pageIndex = 0;
		loadCards("", pageIndex);
		// Created on the UI thread. onRefresh and onLoadMore post their tasks to it with a 200 ms
		// delay.
		handler = new Handler();

		HeaderView headerView = new HeaderView(this);
		headerView.setTextColor(Color.GRAY);
		headerView.setCircleColor(Color.GRAY);
		listView.setHeadable(headerView);
		LoadMoreFooterView footerView = new LoadMoreFooterView(this);
		footerView.setCircleColor(Color.GRAY);
		listView.setFootable(footerView);

		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
		listView.setEmptyView(findViewById(R.id.emptyView));

		listView.setOnRefreshStartListener(new MyCardRefreshListener(
				MyCardActivity.this));
		listView.setOnLoadMoreStartListener(new MyCardLoadMoreListener(
				MyCardActivity.this));

	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		Intent intentCapture = new Intent(MyCardActivity.this,
				CaptureActivity.class);
		startActivity(intentCapture);

	}

	/** 刷新 */
	final void onRefresh() {
		handler.postDelayed(new MyCardRefreshTask(
				MyCardActivity.this), 200);
	}

	/** 加载更多 */
	final void onLoadMore() {
		handler.postDelayed(new MyCardLoadMoreTask(
				MyCardActivity.this), 200);
	}

	/** 按关键字分页请求商户列表 */
	void loadCards(String keywords, int pageIndex) {
		// Stored before the request so that later pages can reuse the same keyword. The empty
		// string is the one used at start and after result code 66.
		this.keywords = keywords;
		HashMap<String, Object> params = ApiParams.getMerchantMemberList(
				keywords, pageIndex, pageSize);
		postRequestWithLoading(params, true, new MyCardMerchantCallBack(
				MyCardActivity.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 66 reloads from page 0 with an empty keyword, whatever the request
		// code. Request code 100 is the recharge screen and reloads the balance. Both can run for
		// one result.
		if (resultCode == 66) {
			// The assignment inside the argument also resets the field, so both the field and the
			// request use page 0.
			loadCards("", pageIndex = 0);
		}
		if (requestCode == 100) {
			loadBalance();
		}

	}

	final void loadBalance() {
		// Runs after the recharge screen returns, through request code 100.
		postRequest(ApiParams.getBalance(0, 10), new MyCardDiscountCallBack(
				MyCardActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_recharge:
			// The stored "isLogin" flag is read with a default of true. A true value, or no stored
			// value at all, opens LoginActivity, and only a stored false opens the recharge
			// screen.
			if (PreferenceHelper.getInstance(MyCardActivity.this)
					.getBoolean("isLogin", true)) {
				startActivity(new Intent(MyCardActivity.this,
						LoginActivity.class));
			} else {
				// 调转充值页面
				Intent intent = new Intent(MyCardActivity.this,
						RechargeActivity.class);
				intent.putExtra("remark", 3);
				intent.putExtra("balance", balance);
				intent.putExtra("merchantname", "系统商户");
				// Request code 100 makes onActivityResult call loadBalance when this screen
				// returns.
				startActivityForResult(intent, 100);

			}
			break;
		case R.id.iv_detailed:
			// Same check as for recharge: only a stored false opens WithdrawActivity.
			if (PreferenceHelper.getInstance(MyCardActivity.this)
					.getBoolean("isLogin", true)) {
				startActivity(new Intent(MyCardActivity.this,
						LoginActivity.class));
			} else {
				// 调转明细页面
				startActivity(new Intent(MyCardActivity.this,
						WithdrawActivity.class));
			}
			break;
		default:
			break;
		}

	}

	/** 在列表末尾添加余额卡 */
	public void addBalanceCard() {

		// The card carries the current balance and rebate strings unformatted. It is appended
		// without notifying the adapter.
		MerchantInfo merchantInfo = new MerchantInfo("", "2130837587", "惠员包", "", "", balance, "", rebate);
		merchants.add(merchantInfo);

	}

	/** 更新余额卡 */
	public void refreshBalanceCard() {
		// An empty list is left untouched. Otherwise index 0 is treated as the balance card,
		// whatever item sits there.
		if (merchants.size() > 0) {
			merchants.get(0).setBalance(MoneyFormatter.formatAmount(balance));
			merchants.get(0).setRebate(MoneyFormatter.formatAmount(rebate));
			
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRechargeRequested() {
		Intent intent = new Intent(MyCardActivity.this,
				RechargeActivity.class);
		intent.putExtra("remark", 3);
		intent.putExtra("balance", balance);
		intent.putExtra("merchantname", "系统商户");
		startActivityForResult(intent, 100);

	}

	@Override
	public void onDetailsRequested() {
		// 调转明细页面
		startActivity(new Intent(MyCardActivity.this, WithdrawActivity.class));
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
