/*
 * Shows a paged list of recharge records grouped under month headers, inside a pull-to-refresh
 * list with a load-more footer. refresh clears the shared lists and resets the paging fields, then
 * schedules a reset-page task after 100 ms. loadMore schedules a next-page task, and
 * requestRecords posts the current page with the record type read from the "remark" extra.
 * onRecordsLoaded groups items by the year-month of "createtime"; each row carries a cashback
 * amount, a name, a balance, a logo, and a ProductInfo holding the recharge code and status.
 * onFinish and showLoadError use page to decide which list indicator to end.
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
import com.dorvafen.vipcard.domain.ProductInfo;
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

public class VipCard_Recharge_Activity extends NetworkBaseActivity {
	/**
	 * page 0 marks a refresh response; onFinish and showLoadError branch on it.
	 */
	int page = 0;
	ZrcListView listView;
	MessageDispatcher handler;
	private ImageLoader imageLoader;
	private RecordAdapter<Record> adapter;
	private List<Record> dateHeaders;
	private List<Record> records;
	private int pageSize = 10;
	int totalCount = 0;

	/**
	 * The tab intents built in VipCardRecordActivity.initPager carry no extras, so the value stays
	 * 1 there.
	 */
	private int recordType = 1;
	private String currentDate = "";
	/**
	 * lastDate survives between pages, so a page that continues the previous month adds no new
	 * header row.
	 */
	private String lastDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_list);
		initViews();
	}

	private void initViews() {
		recordType=getIntent().getIntExtra("remark", 1);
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
		listView.setOnRefreshStartListener(new RechargeRefreshListener(this));

		// 加载更多事件回调
		listView.setOnLoadMoreStartListener(new RechargeLoadMoreListener(this));

		// records interleaves header and record rows in display order, while dateHeaders keeps
		// only the headers; both are passed to the adapter.
		records = new ArrayList<Record>();
		dateHeaders = new ArrayList<Record>();
		try {
			adapter = new RecordAdapter<Record>(listView, this, records,
					dateHeaders, imageLoader, 1);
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
		// The lists are cleared in place and the adapter is notified, so the screen empties before
		// page 0 is requested again.
		dateHeaders.clear();
		records.clear();
		adapter.notifyDataSetChanged();
		page = 0;
		totalCount = 0;
		handler.postDelayed(new RechargeResetPageTask(this), 100);
	}

	// 加载更多
	final void loadMore() {
		handler.postDelayed(new RechargeNextPageTask(this), 100);
	}

	/**
	 * 请求充值列表
	 */
	final void requestRecords() {
		// Requests the page in the current page field, with 10 rows per page.
		HashMap params = ApiParams.getRechargeList(page, pageSize,
				recordType);
		final Message msg = new Message();
		postRequest(params, new RechargeListCallBack(this, msg));

	}

	public void onRecordsLoaded(JSONObject object) {
		try {
			JSONArray array = object.getJSONArray("result");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				// An item in the same month as the previous one gets only a record row; a new
				// month, or an empty list, first adds a header built from the full timestamp.
				currentDate = DateUtils.getYearMonth(item
						.getString("createtime"));
				Record dateRecord = new Record(item.getString("createtime"));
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
				record.setTime(item.getString("createtime"));
				// Cashback is read as a double and turned into text before formatting, while
				// balance is formatted straight from its string value.
				record.setRadPacket(MoneyFormatter.formatAmount(String
						.valueOf(item.getDouble("cashback"))));
				record.setType(item.getString("muname"));
				record.setBalance(MoneyFormatter.formatAmount(item.getString("balance")));
				record.setIcon(item.getString("logo"));
				// The rebate is the fixed text "0.0" and does not pass through the formatter.
				record.setRabate("0.0");
				record.setTime(item.getString("createtime"));
				record.setType(item.getString("muname"));
				record.setIcon(item.getString("logo"));
				ProductInfo product=new ProductInfo();
				// getInt throws JSONException for a missing or non-numeric code or status, which
				// sends the error to the handler below.
				product.setRechargecode(item.getInt("rechargecode"));
				product.setRechargestatus(item.getInt("status"));
				// Every recharge row gets the fixed status 4; consumption rows use 10.
				record.setStatus(4);
				record.setProduct(product);
				records.add(record);
			}
			// Sent once per response, after the whole page has been parsed into both lists.
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} catch (JSONException e) {
			// On failure the error is shown instead of message 0, with the rows parsed so far.
			e.printStackTrace();
			adapter.notifyDataSetChanged();
			showLoadError(e.toString());
		}
	}

	@Override
	public void onFinish() {
		// The adapter is notified before the indicators change, so the parsed rows are shown
		// first.
		adapter.notifyDataSetChanged();
		// Page 0 means a refresh response, so the refresh indicator ends and loading more starts.
		// Any other page ends this load-more; the next-page task stops it at the last page.
		if (page == 0) {
			// 停止下拉刷新
			listView.setRefreshFail("加载成功");
			listView.startLoadMore();
		} else {
			listView.setLoadMoreSuccess();
		}

	}

	@Override
	public void onError(String statusMessage) {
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
		// On page 0 the refresh indicator ends in its failed state; on later pages only the
		// load-more footer stops. Both paths show the message as a toast.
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
