/*
 * Shows one merchant's trade records in a pull-to-refresh list. onCreate inflates the layout and
 * finds the list. initData then reads the "merchant" extra and, if it is present, requests page 0
 * before building the adapter over the shared records and headerRecords lists. Header and footer
 * views and the refresh and load-more listeners are attached next. onRefresh and onLoadMore post
 * their tasks on the handler after 2000 ms, and loadRecords sends the merchant id, page number and
 * page size with a callback that holds this activity.
 */
package com.dorvafen.vipcard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.RecordAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.domain.ProductInfo;
import com.dorvafen.vipcard.domain.Record;
import com.dorvafen.vipcard.widget.HeaderView;
import com.dorvafen.vipcard.widget.LoadMoreFooterView;
import com.dorvafen.vipcard.widget.ZrcListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantTraderRecordActivity extends NetworkBaseActivity {

	ZrcListView recordList;
	RecordAdapter<Record> adapter;
	/**
	 * The adapter is given these same list objects, so changes made to them later reach it without
	 * rebinding.
	 */
	List<Record> records;
	List<Record> headerRecords;
	private List<Map<String,Object>> rows = new ArrayList<Map<String,Object>>();
	
	private Handler handler;

	List<ProductInfo> products;

	MerchantInfo merchant = null;

	/**
	 * Starts at 0, which is the page initData requests first.
	 */
	int page = 0;

	/** 页大小 */
	private int pageSize = 10;
	int totalCount = 0;

	ImageLoader imageLoader = null;

	String recordMonth = "";
	String headerMonth = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_trade_record);
		initViews();
		initData();
	}

	private void initViews() {
		recordList = (ZrcListView) findViewById(R.id.recordList);
	}

	/** 初始化数据 */
	private void initData() {
		records = new ArrayList<Record>();
		headerRecords = new ArrayList<Record>();
		

		products = new ArrayList<ProductInfo>();

		if (getIntent() != null) {

			// With no merchant extra, no request is made and the list stays empty, because
			// loadRecords needs a non-null merchant.
			if (null != getIntent().getSerializableExtra(
					"merchant")) {
				merchant = (MerchantInfo) getIntent().getSerializableExtra(
						"merchant");
				loadRecords(page);
			}
		}
		// A failure while creating or setting the adapter is printed and swallowed, so the header,
		// footer and listener setup below still runs.
		try {
			adapter = new RecordAdapter<Record>(recordList, this, records,
					headerRecords, imageLoader, 0);
			recordList.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This handler is created in onCreate on the UI thread, so the tasks that onRefresh and
		// onLoadMore post to it run on that thread.
		handler = new Handler();

		HeaderView headerView = new HeaderView(this);
		headerView.setTextColor(Color.GRAY);
		headerView.setCircleColor(Color.GRAY);
		recordList.setHeadable(headerView);
		LoadMoreFooterView footerView = new LoadMoreFooterView(this);
		footerView.setCircleColor(Color.GRAY);
		recordList.setFootable(footerView);

		recordList.setItemAnimForTopIn(R.anim.topitem_in);
		recordList.setItemAnimForBottomIn(R.anim.bottomitem_in);
		recordList.setEmptyView(findViewById(R.id.emptyView));

		recordList
				.setOnRefreshStartListener(new MerchantTraderRecordRefreshListener(
						MerchantTraderRecordActivity.this));
		recordList
				.setOnLoadMoreStartListener(new MerchantTraderRecordLoadMoreListener(
						MerchantTraderRecordActivity.this));

	}


	/** 刷新 */
	final void onRefresh() {
		// Each refresh waits 2000 ms before the reset task runs. Repeated calls queue separate
		// tasks.
		handler.postDelayed(new MerchantTraderRecordResetTask(MerchantTraderRecordActivity.this),
				2000);
	}

	/** 加载更多 */
	final void onLoadMore() {
		handler.postDelayed(new MerchantTraderRecordNextPageTask(MerchantTraderRecordActivity.this),
				2000);
	}


	/** 网络请求获取商家交易记录 */
	void loadRecords(int pageNumber) {
		// merchant must be set before this call, since a null merchant throws here. initData calls
		// it only after reading the extra.
		HashMap<String, Object> params = ApiParams.getMerchantTrade(
				merchant.getMerchant_id(), pageNumber, pageSize);
		postRequest(params,
				new MerchantTraderRecordCallBack(MerchantTraderRecordActivity.this));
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
