/*
 * Lists orders in a pull-to-refresh list with a search box and paged loading. initView binds and
 * shows the title bar and search box. initData builds the MerchantAdapter over the merchants list,
 * requests page 0, and sets up the list's header, footer, animations, empty view and refresh and
 * load-more listeners. initListeners attaches the search and item-click listeners.
 * requestMerchants records the keyword and posts it with the page and a page size of 10 to a
 * MerchantOrderCallback given that page. refreshData and loadMoreData post their runnables on
 * handler after 2000 ms.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.MerchantAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.view.TitleView;
import com.dorvafen.vipcard.view.mSeekEditText;
import com.dorvafen.vipcard.widget.HeaderView;
import com.dorvafen.vipcard.widget.LoadMoreFooterView;
import com.dorvafen.vipcard.widget.ZrcListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YuDingRecordActivity extends NetworkBaseActivity {

	private mSeekEditText searchEdit;//自定义搜索框
    ZrcListView listView;
    
	private TitleView titleView;
    List<MerchantInfo> merchants;//订单
    
    MerchantAdapter adapter;
    
    private Handler handler;
    int pageIndex = 0;
    private int pageSize = 10;
    int totalCount = 0;
    /** 当前搜索关键字，加载更多时沿用 */
    String keyWords = "";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuding_record);
		
		// initView must run first because initData and initListeners use the views it binds.
		this.initView();
		this.initData();
		this.initListeners();
	}

	private void initView() {
		
		
		searchEdit = (mSeekEditText)this.findViewById(R.id.search_edit);//顶部搜索
		this.listView = (ZrcListView) this.findViewById(R.id.order_list);//中间集合
		this.titleView = (TitleView)this.findViewById(R.id.title_view);//顶部返回

		this.titleView.setVisibility(View.VISIBLE);
		this.searchEdit.setVisibility(View.VISIBLE);
		this.titleView.setTitleWithActions(R.drawable.register_close, getResources().getString(R.string.title_yuding), 0, this);
		 
	}
	
	private void initListeners() {
		this.searchEdit.setEdittextSearchListener(new YuDingSearchListener(this));
		this.listView.setOnItemClickListener(new YuDingItemClickListener(this));
	}
	
	private void initData() {
		// 数据源
		this.merchants = new ArrayList<MerchantInfo>();
		this.adapter = new MerchantAdapter(this,this.merchants,this.listView);
		this.listView.setAdapter(adapter);

		// 请求商家信息
		this.requestMerchants("",this.pageIndex);
		
		// 定义handler
		this.handler = new Handler();
				
		// handler is created just above this; refreshData and loadMoreData post to it, so it must
		// exist before either runs, while the earlier requestMerchants call does not use it.
		HeaderView header = new HeaderView(this);
		header.setPrimaryColor(Color.GRAY);
		header.setSecondaryColor(Color.GRAY);
		this.listView.setHeadable(header);
				
		// 加载更多样式
		LoadMoreFooterView footer = new LoadMoreFooterView(this);
		footer.setPrimaryColor(Color.GRAY);
		this.listView.setFootable(footer);
				
		// 列表动画效果
		this.listView.setItemAnimForTopIn(R.anim.topitem_in);
		this.listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
				
		// 无数据
		this.listView.setEmptyView(this.findViewById(R.id.emptyView));
				
		// 下拉刷新事件回调
		this.listView.setOnRefreshStartListener(new YuDingRefreshListener(this));
				
		// 显示加载更多事件回调
		this.listView.setOnLoadMoreStartListener(new YuDingLoadMoreListener(this));
		
	
		
	}
	
	void requestMerchants(String keyWords,int page) {
		this.keyWords = keyWords;
		// The page number goes both into the API parameters and to the callback.
		HashMap<String, Object> params = ApiParams.getOrderList(keyWords, page,pageSize);
		this.postRequest(params,new MerchantOrderCallback(this, page));
	}

	
	@Override
	public void onLeftClick() {
		super.onLeftClick();
		this.finish();
	}

	/**
	 * 刷新数据
	 */
	final void refreshData() {
		// The refresh runnable waits 2000 ms; loadMoreData uses the same delay.
		this.handler.postDelayed(new RefreshRunnable(this), 2000);
	}
	
	/**
	 * 加载更多
	 */
	final void loadMoreData() {
		this.handler.postDelayed(new LoadMoreRunnable(this), 2000);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
		
	    // Result code 99 with non-null data resets to page 0 and reloads with an empty keyword,
	    // which also clears keyWords; other results are ignored.
	    switch(resultCode) {
	       case 99:
	    	   if(data != null)	{
	    		   this.pageIndex = 0;
	    		   this.requestMerchants("", this.pageIndex);
	    	   }
	    	   break;
	       default: break;
	    }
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
