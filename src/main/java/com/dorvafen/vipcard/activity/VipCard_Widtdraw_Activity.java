/*
 * Shows the user's withdrawal records as a paged list grouped under year-month headers. initView
 * sets up the pull-to-refresh header, load-more footer and listeners. It also builds a
 * RecordAdapter over two shared lists: records mixes headers and rows, and dateRecords holds only
 * headers. It then starts an initial refresh. refresh clears both lists and the paging counters,
 * then posts a reset task; requestRecords sends pageIndex and pageSize to the withdraw-list API,
 * and parseRecords appends the returned page. onFinish and showError use pageIndex to choose
 * whether to end the refresh or the load-more indicator.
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
import com.dorvafen.vipcard.utils.DateUtils;
import com.dorvafen.vipcard.utils.MessageDispatcher;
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

public class VipCard_Widtdraw_Activity extends NetworkBaseActivity {

    /*
     * UI
     */
    ZrcListView listView;

    /*
     * adapter
     */
    private RecordAdapter<Record> adapter;

    /*
     * state
     */
    private List<Record> records;
    /**
     * Holds only the month header rows; parseRecords checks its size to tell whether a first
     * header has been added yet.
     */
    private List<Record> dateRecords;
    MessageDispatcher uiHandler;
    // 图片加载
    private ImageLoader imageLoader;

    /**
     * Zero means the first page; onFinish and showError read it to choose between the refresh and
     * load-more indicators.
     */
    int pageIndex = 0;
    private int pageSize = 10;
    int totalCount = 0;

    private int remark = 1;

    /**
     * currentDate holds the year-month of the item being parsed and previousDate that of the last
     * header added; previousDate carries over between pages, so a page that continues the same
     * month adds no new header.
     */
    private String currentDate = "";
    private String previousDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_widthdraw);

        initView();
    }

    private void initView() {

        // 记录
        remark = getIntent().getIntExtra("remark", 1);

        // 列表
        this.listView = (ZrcListView) this.findViewById(R.id.list);

        // 定义handler
        this.uiHandler = new MessageDispatcher(this);

        imageLoader = ImageLoader.getInstance();

        // 下拉刷新样式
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
        this.listView.setOnRefreshStartListener(new WithdrawRefreshListener(this));

        // 显示加载更多事件回调
        this.listView.setOnLoadMoreStartListener(new WithdrawLoadMoreListener(this));

        // 创建一个数据源
        this.records = new ArrayList<Record>();
        this.dateRecords = new ArrayList<Record>();
        try {
            // 创建一个adapter
            this.adapter = new RecordAdapter<Record>(this.listView, this, this.records, dateRecords, this.imageLoader,
                    1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置adapter
        this.listView.setAdapter(adapter);

        // 自动刷新
        this.listView.refresh();
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();

        this.finish();
    }

    /**
     * 刷新数据，第一页
     */
    final void refresh() {
        // Clearing dateRecords makes the first item of the next parsed page add a header again,
        // even if its month equals the stale previousDate.
        this.dateRecords.clear();
        this.records.clear();
        this.adapter.notifyDataSetChanged();
        this.pageIndex = 0;
        this.totalCount = 0;
        this.uiHandler.postDelayed(new WithdrawResetPageTask(this), 100);
    }

    /**
     * 翻到下一页，加载更多数据
     */
    final void loadMore() {
        this.uiHandler.postDelayed(new WithdrawNextPageTask(this), 100);
    }

    /**
     * 请求提现记录
     */
    final void requestRecords() {
        // pageIndex and pageSize are read when this is called, so they must already hold the
        // wanted page.
        HashMap<String, Object> params = ApiParams.getWithdrawList(this.pageIndex, this.pageSize);
        Message msg = new Message();
        this.postRequest(params, new WithdrawListCallBack(this, msg));
    }

    /**
     * Walks the result array in order and takes each item's year-month from apply_time. When that
     * differs from the last header's, a header Record built from that apply_time goes into both
     * lists before the row. Example: items in months A, A, B give records = [hdrA, row, row, hdrB,
     * row] and dateRecords = [hdrA, hdrB]. Each row carries the formatted amount, a bank label and
     * the server status as its pay type.
     */
    void parseRecords(JSONObject obj) {
        try {
            JSONArray array = obj.getJSONArray("result");
            JSONObject item;
            Record dateRecord;
            Record record;
            for (int i = 0; i < array.length(); i++) {
                item = array.getJSONObject(i);
                /*
                 * 获取年-月
                 */
                currentDate = DateUtils.getYearMonth(item.getString("apply_time"));
                /*
                 * 创建新对象
                 */
                dateRecord = new Record(item.getString("apply_time"));
                record = new Record();
                // 设置年月
                if (this.dateRecords.size() == 0) {
                    this.dateRecords.add(dateRecord);
                    this.records.add(dateRecord);
                    previousDate = currentDate;
                } else {
                    if (!currentDate.equals(previousDate)) {
                        this.dateRecords.add(dateRecord);
                        this.records.add(dateRecord);
                        previousDate = currentDate;
                    }
                }
                // 设置内容
                record.setTime(item.getString("apply_time"));
                // 提现金额
                record.setRadPacket(MoneyFormatter.formatAmount(item.getString("amount")));
                // Status is fixed at 5 for every row; the type label joins bankname with the last
                // four characters of bankcardno, e.g. bank X and card 12345678 give X-****5678.
                record.setStatus(5);
                // 银行名称-卡号后四位
                record.setType(item.getString("bankname") + "-****"
                        + item.getString("bankcardno").substring(item.getString("bankcardno").length() - 4));
                // 提现状态
                record.setPayType(item.getInt("status"));
                this.records.add(record);
            }

            // Sent only after the whole page has parsed. On a JSONException the error is shown
            // instead, and any rows added before the bad item stay in the lists.
            Message msg = new Message();
            msg.what = 0;
            this.uiHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            // The adapter is notified here so that rows added before the failing item become
            // visible.
            this.adapter.notifyDataSetChanged();
            this.showError(e.toString());
        }
    }

    /**
     * On the first page, marking refresh success is followed by startLoadMore, so loading the next
     * page begins at once; later pages just close the load-more footer.
     */
    @Override
    public void onFinish() {
        adapter.notifyDataSetChanged();
        if (this.pageIndex == 0) {
            listView.setRefreshSuccess("加载成功");
            listView.startLoadMore();
        } else {
            listView.setLoadMoreSuccess();
        }
    }

    @Override
    public void onError(String message) {
        this.showError(message);
    }

    /**
     * Progress and success messages also go through showError, so they end the active list
     * indicator and show a toast just as errors do.
     */
    @Override
    public void onProgress(String msg) {
        this.showError(msg);
    }

    @Override
    public void onSuccess(String msg) {
        this.showError(msg);
    }

    public void showError(String message) {
        if (this.pageIndex == 0) {
            listView.setRefreshFail("加载失败");
        } else {
            listView.stopLoadMore();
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
