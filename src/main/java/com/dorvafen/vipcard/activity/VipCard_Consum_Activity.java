/*
 * Shows a paged list of consumption records grouped under month headers, inside a pull-to-refresh
 * list with a load-more footer. refresh clears the shared lists, resets the paging fields, and
 * schedules a reset-page task after 100 ms. loadMore schedules a next-page task the same way, and
 * requestRecords posts the current page with the record type read from the "remark" extra.
 * onRecordsLoaded adds a header row whenever an item's year-month differs from the previous one,
 * then adds the record row. onFinish and showLoadError use page to decide whether to end the
 * refresh indicator or the load-more indicator.
 */
package com.dorvafen.vipcard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.RecordAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.domain.Record;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.DateUtils;
import com.dorvafen.vipcard.utils.MoneyFormatter;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.widget.HeaderView;
import com.dorvafen.vipcard.widget.LoadMoreFooterView;
import com.dorvafen.vipcard.widget.ZrcListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipCard_Consum_Activity extends NetworkBaseActivity {
	/**
	 * page 0 marks a refresh response; onFinish and showLoadError branch on it.
	 */
	int page = 0;
	private int pageSize = 10;
	int totalCount = 0;
	ZrcListView listView;
	MessageDispatcher handler;
	private ImageLoader imageLoader;
	private RecordAdapter<Record> adapter;
	private List<Record> dateHeaders;
	private List<Record> records;
	/**
	 * The tab intents built in VipCardRecordActivity.initPager carry no extras, so the value stays
	 * 1 there.
	 */
	private int recordType = 1;
	private String currentDate = "";
	/**
	 * lastDate carries over between pages, so a page that continues the same month adds no second
	 * header. After a refresh, the empty dateHeaders list forces a header anyway.
	 */
	private String lastDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_list);
		initViews();
	}

	private void initViews() {
		recordType = getIntent().getIntExtra("remark", 1);
		listView = (ZrcListView) findViewById(R.id.ListView);
		handler = new MessageDispatcher(this);
		imageLoader = ImageLoader.getInstance();
		
		HeaderView header = new HeaderView(this);
		header.setPrimaryColor(Color.GRAY);
		header.setSecondaryColor(Color.GRAY);
		listView.setHeadable(header);
		
		LoadMoreFooterView footerView = new LoadMoreFooterView(this);
		footerView.setColor(Color.GRAY);
		listView.setFootable(footerView);
		
		listView.setItemAnimForTopIn(R.anim.arc_dialog_animtop_in);
		listView.setItemAnimForBottomIn(R.anim.bottom_enter);

		// 设置空view提示
		listView.setEmptyView(findViewById(R.id.content_empty));

		// 下拉刷新事件回调
		listView.setOnRefreshStartListener(new ConsumRefreshListener(this));

		// 加载更多事件回调
		listView.setOnLoadMoreStartListener(new ConsumLoadMoreListener(this));

		// records holds header and record rows in display order, dateHeaders holds only the
		// headers, and both are passed to the adapter.
		records = new ArrayList<Record>();
		dateHeaders = new ArrayList<Record>();
		try {
			adapter = new RecordAdapter<Record>(listView, this, records, dateHeaders,
					imageLoader, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		listView.setAdapter(adapter);
		listView.refresh();
	}
	
	@Override
	public void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	// 下拉刷新
	final void refresh() {
		// The lists are cleared in place and the adapter is notified, so old rows disappear before
		// the new first page arrives.
		dateHeaders.clear();
		records.clear();
		adapter.notifyDataSetChanged();
		page = 0;
		totalCount = 0;
		handler.postDelayed(new ConsumResetPageTask(this), 100);
	}

	// 加载更多
	final void loadMore() {
		handler.postDelayed(new ConsumNextPageTask(this), 100);
	}

	/**
	 * 请求消费列表
	 */
	final void requestRecords() {
		// Requests the page in the current page field, with 10 rows per page.
		HashMap params = ApiParams.getConsumeList(page, pageSize,
				recordType);
		final Message msg = new Message();
		postRequest(params, new ConsumListCallBack(this, msg));

	}

	public void onRecordsLoaded(JSONObject object) {
		try {
			JSONArray array = object.getJSONArray("result");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				// Worked example: in an empty list, items from March, March and April produce
				// records [H-Mar, r1, r2, H-Apr, r3] and dateHeaders [H-Mar, H-Apr].
				currentDate = DateUtils.getYearMonth(item
						.getString("order_time"));
				Record dateRecord = new Record(item.getString("order_time"));
				Record record = new Record();
				if (dateHeaders.size() == 0) {// 列表第一个记录
					dateHeaders.add(dateRecord);
					records.add(dateRecord);
					lastDate = currentDate;
				} else {
					if (!currentDate.equals(lastDate)) {// 和上个月份不相等 添加月份
						dateHeaders.add(dateRecord);
						records.add(dateRecord);
						lastDate = currentDate;
					}
				}
				record.setTime(item.getString("order_time"));
				record.setType(item.getString("consume_child_type"));

				// total_money is read as a double before formatting, so a JSON value of 12.5
				// reaches the formatter as "12.5".
				record.setBalance(MoneyFormatter.formatAmount(String
						.valueOf(item.getDouble("total_money"))));
				record.setRabate(MoneyFormatter.formatAmount(String
						.valueOf(item.getDouble("rebate_money"))));
				// A non-numeric status throws NumberFormatException, which is not a JSONException
				// and is not caught by the handler below.
				record.setPayType(Integer.parseInt(item.getString("status")));
				// Every consumption row gets the fixed status 10; recharge rows use 4.
				record.setStatus(10);
				records.add(record);
			}
			// Sent once per response, after both lists hold the whole parsed page.
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} catch (JSONException e) {
			// Rows added before a failing item stay in the lists, and the error is shown instead of
			// message 0.
			e.printStackTrace();
			adapter.notifyDataSetChanged();
			showLoadError(e.toString());
		}
	}

	@Override
	public void onFinish() {
		// The adapter is notified before the indicators change, so the new rows are already in
		// place.
		adapter.notifyDataSetChanged();
		// Page 0 means a refresh response, so the refresh indicator ends and loading more starts.
		// Any other page ends this load-more; the next-page task stops it at the last page.
		if (page == 0) {
			// 停止下拉刷新
			listView.setRefreshSuccess("加载成功");
			listView.startLoadMore();
		} else {
			listView.setLoadMoreSuccess();
		}

	}

	@Override
	public void onError(String statusMessage) {
		// Every result hook, including onSuccess and onProgress, goes through showLoadError, which
		// ends the active indicator and shows the text.
		showLoadError(statusMessage);

	}

	@Override
	public void onProgress(String progress) {
		showLoadError(progress);

	}

	@Override
	public void onSuccess(String result) {
		showLoadError(result);

	}

	public void showLoadError(String statusMessage) {
		if (page == 0) {
			listView.setRefreshFail("加载失败");
		} else {
			listView.stopLoadMore();
		}
		ToastUtil.showShort(this, statusMessage);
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
