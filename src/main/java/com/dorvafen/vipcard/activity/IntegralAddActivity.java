/*
 * Lists the points the user has gained, page by page, in a pull-to-refresh ZrcListView backed by
 * the records list through IntegralAdapter. Refresh and load-more are wired to listener objects
 * that receive this activity. refreshData clears the state and loadMoreData posts a delayed task,
 * while requestRecords posts a points-details request for the current pageIndex. parseRecords
 * turns the "result" array into IntegralInfo rows. onFinish and showError use pageIndex == 0 to
 * tell a refresh from a later page when they update the header or footer.
 */
package com.dorvafen.vipcard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.IntegralAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.domain.IntegralInfo;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.widget.HeaderView;
import com.dorvafen.vipcard.widget.LoadMoreFooterView;
import com.dorvafen.vipcard.widget.ZrcListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralAddActivity extends NetworkBaseActivity {
	/**
	 * A value of 0 marks a refresh, and onFinish and showError branch on it. refreshData resets it
	 * to 0.
	 */
	int pageIndex = 0;
	private int pageSize = 10;
	int totalCount = 0;
	ZrcListView listView;
	private IntegralAdapter adapter;
	MessageDispatcher handler;
	/**
	 * This list is shared with the adapter, so clearing or adding here changes the rows shown
	 * after the next notifyDataSetChanged.
	 */
	private ArrayList<IntegralInfo> records;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_add);
		initViews();
	}

	private void initViews() {
		listView = (ZrcListView) findViewById(R.id.fragment_user_list);
		handler = new MessageDispatcher(this);
		HeaderView header = new HeaderView(this);
		header.setPrimaryColor(Color.GRAY);
		header.setSecondaryColor(Color.GRAY);
		listView.setHeadable(header);
		LoadMoreFooterView footer = new LoadMoreFooterView(this);
		footer.setColor(Color.GRAY);
		listView.setFootable(footer);
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
		// The loading layout is shown whenever the adapter has no rows.
		listView.setEmptyView(findViewById(R.id.fragment_user_loading_layout));

		listView.setOnRefreshStartListener(new IntegralAddRefreshListener(this));
		listView.setOnLoadMoreStartListener(new IntegralAddLoadMoreListener(this));
		records = new ArrayList<IntegralInfo>();
		adapter = new IntegralAdapter(this, records);
		listView.setAdapter(adapter);
		// The first load is started only after the adapter and both listeners are in place.
		listView.refresh();

	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	final void refreshData() {
		// The list and counters are reset at once; the request itself runs 100 ms later through
		// handler.
		records.clear();
		adapter.notifyDataSetChanged();
		pageIndex = 0;
		totalCount = 0;
		handler.postDelayed(new IntegralAddResetTask(this), 100);
	}

	final void loadMoreData() {
		// No counters change here; the delayed task takes the next-page step.
		handler.postDelayed(new IntegralAddNextPageTask(this), 100);
	}

	final void requestRecords() {

		// Passes pageIndex, a page size of 10 and a final 0, where the deductions page passes 3.
		HashMap params = ApiParams.getPointsDetails(pageIndex, pageSize, 0);
		Message message = new Message();
		postRequest(params, new IntegralAddHttpCallback(this,message));
	}

	public void parseRecords(JSONObject jsonObject) {
		try {
			JSONArray resultArray = jsonObject.getJSONArray("result");
			// An empty result shows "暂无记录" but still sends what=0, so the refresh completes. If
			// "result" is missing, JSONException is thrown and caught, and the error is shown instead.
			if (resultArray != null && resultArray.length() == 0) {
				ToastUtil.showShort(IntegralAddActivity.this, "暂无记录");
			}
			// Rows are appended, so pages accumulate in records until the next refreshData clears
			// it.
			for (int i = 0; i < resultArray.length(); i++) {
				JSONObject object = resultArray.getJSONObject(i);
				IntegralInfo data = new IntegralInfo();

				// Only pointtype "1", "2" and "4" set a context text. Any other value, such as
				// "3", leaves the row's context unset. A missing key throws and stops the parse at
				// this row.
				if (object.getString("pointtype").equals("1")) {
					data.setContext("充值获取");
				} else if (object.getString("pointtype").equals("2")) {
					data.setContext("消费获取");
				}else if (object.getString("pointtype").equals("4")) {
					data.setContext("系统发送");
				}
				// Logo 1 marks a gained row, and the deductions page uses 0.
				data.setLogo(1);
				// The point is shown with a leading "+", so "50" becomes "+50".
				data.setIntegralNumber("+"+object.getString("point"));
				data.setTime(object.getString("createtime"));
				records.add(data);
			}
			Message message = new Message();
			message.what = 0;
			handler.sendMessage(message);
		} catch (JSONException e) {
			e.printStackTrace();
			// Rows added before the failing element are still shown, because the adapter is
			// refreshed before the error.
			adapter.notifyDataSetChanged();
			showError(e.toString());
		}
	}

	@Override
	public void onFinish() {
		adapter.notifyDataSetChanged();
		// After a refresh the header shows the success text and load-more starts. Later
		// pages rearm the footer.
		if (pageIndex == 0) {
			listView.setRefreshSuccess("加载成功");
			listView.startLoadMore();
		} else {
			listView.setLoadMoreSuccess();
		}
	}

	@Override
	public void onError(String message) {
		showError(message);
	}

	@Override
	public void onProgress(String message) {
		showError(message);
	}

	@Override
	public void onSuccess(String message) {
		showError(message);
	}

	/**
	 * Also reached from onSuccess and onProgress. On page 0 it marks the refresh as failed, and
	 * otherwise it stops the footer.
	 */
	public void showError(String message) {
		if (pageIndex == 0) {
			listView.setRefreshFail("加载失败");
		} else {
			listView.stopLoadMore();
		}
		ToastUtil.showShort(IntegralAddActivity.this, message);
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
