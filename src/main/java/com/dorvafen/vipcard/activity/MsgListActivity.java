/*
 * Lists push messages under three tabs, with messageType holding the server code for the current
 * tab. initViews wires the tab listener, header, footer and list listeners. It then picks the
 * starting tab from the intent: an int extra "type" of 10 or 8, or otherwise the "type" field of
 * the JPush extra JSON. onRefresh clears the list and counters before posting a refresh task on
 * the MessageDispatcher after 10 ms, and onLoadMore posts a load-more task the same way. onFinish
 * rebinds a new adapter, while onError, onProgress and onSuccess all go through showLoadError.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.MessageAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.domain.MsgBeen;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.TitleView;
import com.dorvafen.vipcard.widget.HeaderView;
import com.dorvafen.vipcard.widget.LoadMoreFooterView;
import com.dorvafen.vipcard.widget.ZrcListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgListActivity extends NetworkBaseActivity {

	ZrcListView listView;

	MessageAdapter adapter;

	List<MsgBeen> messages;

	private TitleView titleView;

	private RadioGroup tabGroup;

	private RadioButton redPacketButton;

	private RadioButton couponButton;
	
	private RadioButton activityButton;
	

	/**
	 * Page sent with the next request. A value of 0 also tells onFinish and showLoadError that the
	 * last load was a refresh from the header.
	 */
	int pageNumber = 0;

	private int pageSize = 10;

	MessageDispatcher handler;

	int totalCount = 0;

	int messageType = 2; // 1:红包 2:优惠券 0:活动

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		handler = new MessageDispatcher(this);
		initViews();
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.titlebar);
		listView = (ZrcListView) findViewById(R.id.listview);
		titleView.setTitleWithActions(R.drawable.back, "消息列表", 0, this);
		tabGroup = (RadioGroup) findViewById(R.id.tabs_rg);
		redPacketButton = (RadioButton) findViewById(R.id.tab_redpacket);
		couponButton = (RadioButton) findViewById(R.id.tab_coupon);
		activityButton = (RadioButton) findViewById(R.id.tab_activity);
		
		couponButton.setText("优惠券");
		redPacketButton.setText("红包");
		activityButton.setText("活动");
		
		

		messages = new ArrayList<MsgBeen>();

		// This listener is registered before the intent is read, so the setChecked calls below
		// also reach it.
		tabGroup.setOnCheckedChangeListener(new MsgTypeCheckListener(
				MsgListActivity.this));

		HeaderView headerView = new HeaderView(this);
		headerView.setTextColor(Color.GRAY);
		headerView.setCircleColor(Color.GRAY);
		listView.setHeadable(headerView);
		LoadMoreFooterView footerView = new LoadMoreFooterView(this);
		footerView.setCircleColor(Color.GRAY);
		listView.setFootable(footerView);

		listView.setEmptyView(findViewById(R.id.emptyView));
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

		listView.setOnRefreshStartListener(new MsgListRefreshListener(
				MsgListActivity.this));
		listView.setOnLoadMoreStartListener(new MsgListLoadMoreListener(
				MsgListActivity.this));

		
		Intent intent = getIntent();
		if (intent != null) {
			// getIntExtra defaults to 0, so a missing extra falls through to the JPush branch. A
			// value of 10 selects red packets and 8 selects coupons.
			if (getIntent().getIntExtra("type", 0) == 10) {
				pageNumber = 0;
				totalCount = 0;
				messageType = 1;
				redPacketButton.setChecked(true);

			} else if (getIntent().getIntExtra("type", 0) == 8) {
				pageNumber = 0;
				totalCount = 0;
				messageType = 2;
				couponButton.setChecked(true);

			} else {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					String extras = bundle
							.getString(JPushInterface.EXTRA_EXTRA);
					// Null or empty extras leave messageType at its default of 2.
					if (extras != null && !"".equals(extras)) {
						try {
							JSONObject jsonObject = new JSONObject(extras);
							pageNumber = 0;
							totalCount = 0;

							// getString throws JSONException when "type" is absent, which is
							// caught below after pageNumber and totalCount have already been
							// reset. A "type" other than "1", "2" or "3" keeps messageType at 2.
							if ("1".equals(jsonObject.getString("type"))) {
								redPacketButton.setChecked(true);
								messageType = 1;

							} else if ("2".equals(jsonObject.getString("type"))) {
								couponButton.setChecked(true);
								messageType = 2;

							} else if ("3".equals(jsonObject.getString("type"))) {
								activityButton.setChecked(true);
								messageType = 0;

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

	}

	/** 刷新 */
	final void onRefresh() {
		// onFinish binds a new adapter to whatever list messages points to at that moment, so
		// replacing the list here drops the old entries on the next finish.
		messages = new ArrayList<MsgBeen>();
		pageNumber = 0;
		totalCount = 0;
		// The 10 ms delay defers the task to a later pass of the dispatcher. onLoadMore uses the
		// same delay.
		handler.postDelayed(new MsgListRefreshTask(
				MsgListActivity.this), 10);
	}

	/** 加载更多 */
	final void onLoadMore() {
		handler.postDelayed(new MsgListLoadMoreTask(MsgListActivity.this),
				10);
	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	/**
	 * messageType 0, 1 or 2 is passed straight through as the push-list type. Any other value posts
	 * an empty parameter map.
	 */
	void loadMessages(int messageType) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (messageType == 0) {
			// Page number and page size come from the fields, not from arguments, so callers set
			// pageNumber first.
			params = ApiParams.getPushList(pageNumber, pageSize, 0);
		} else if (messageType == 1) {
			params = ApiParams.getPushList(pageNumber, pageSize, 1);
		} else if (messageType == 2) {
			params = ApiParams.getPushList(pageNumber, pageSize, 2);
		}
		postRequestWithLoading(params, true, new MsgListCallBack(
				MsgListActivity.this));
	}

	/**
	 * A new adapter is built on every finish. On page 0 the refresh header is closed and load-more
	 * is started; otherwise the footer is rearmed for the next page.
	 */
	@Override
	public void onFinish() {
		super.onFinish();
		adapter = new MessageAdapter(this, messages);
		listView.setAdapter(adapter);
		if (pageNumber == 0) {
			listView.setRefreshSuccess("加载成功");
			listView.startLoadMore();
		} else {
			listView.setLoadMoreSuccess();
		}
	}

	@Override
	public void onError(String error) {
		super.onError(error);
		showLoadError(error);
	}

	/**
	 * Progress text, like the success text below, takes the same path as an error through
	 * showLoadError.
	 */
	@Override
	public void onProgress(String progress) {
		super.onProgress(progress);
		showLoadError(progress);
	}

	@Override
	public void onSuccess(String msg) {
		super.onSuccess(msg);
		showLoadError(msg);
	}

	private void showLoadError(String msg) {
		// pageNumber 0 means the last load came from the header, so the refresh is marked failed.
		// Any other page stops load-more instead.
		if (pageNumber == 0) {
			listView.setRefreshFail("加载失败");
		} else {
			listView.stopLoadMore();
		}
		ToastUtil.showShort(this, msg);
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
