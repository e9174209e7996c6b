/*
 * Shows one of four record lists (balance, consume, recharge or withdraw), chosen by the "title"
 * extra, in a list with pull-down refresh and load-more. A refresh resets paging and empties the
 * shared lists, then delayed runnables take over, and requestRecords picks the request parameters
 * by title and posts them with a RecordCallBack. Each parse method turns the JSON "result" array
 * into Record rows and inserts a month header row whenever the year-month changes. Headers go both
 * into records, which the adapter shows, and into dateHeaders. After parsing, each sends a message
 * with what 0 to the dispatcher, while onFinish and showError settle the list's refresh or
 * load-more state according to whether page is 0.
 */
package com.dorvafen.vipcard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.RecordAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.domain.ProductInfo;
import com.dorvafen.vipcard.domain.Record;
import com.dorvafen.vipcard.utils.DateUtils;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.MoneyFormatter;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.TitleView;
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

/**
 * 充值记录，消费记录，余额记录，提现记录（网络列表）
 */
public class RecordActivity extends NetworkBaseActivity {

    private TitleView titleView;
    /**
     * Rows the adapter shows, with month headers and data rows interleaved in display order. This
     * same instance is handed to RecordAdapter and is only cleared and filled in place, never
     * reassigned.
     */
    private List<Record> records;
    /**
     * Holds only the header rows and is also given to the adapter. Each parser treats a size of
     * zero as meaning the next row starts a fresh list and needs a header.
     */
    private List<Record> dateHeaders;
    private RecordAdapter<Record> adapter;
    private ImageLoader imageLoader;
    ZrcListView listView;
    private RadioGroup radioGroup;
    /**
     * Page index sent with each request. A value of 0 marks the first page, and onFinish and
     * showError use it to tell a refresh from a load-more.
     */
    int page = 0;
    /**
     * Number of rows asked for in each request.
     */
    private int pageSize = 10;
    /**
     * Set back to 0 together with page on each refresh.
     */
    int totalCount = 0;
    /**
     * Sub-type sent with consume and recharge requests, read from the "remark" extra with a
     * default of 1.
     */
    int recordType = 1;
    

    /**
     * Year-month of the row being parsed and of the last header added. lastDate lives on across
     * load-more pages, so a page that continues the previous month adds no repeated header.
     */
    private String currentDate = "";
    private String lastDate = "";

    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        initViews();
    }

    private void initViews() {
        // Appending "" turns a missing extra into the text "null", which matches none of the
        // titles checked here or in requestRecords.
        title = getIntent().getStringExtra("title") + "";
        recordType = getIntent().getIntExtra("remark", 1);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitleWithActions(R.drawable.back_selector, title, 0, this);
        radioGroup = (RadioGroup) findViewById(R.id.rg_crash_type);
        // Withdraw requests send no recordType, so the type selector is hidden for that title.
        if ("提现记录".equals(title)) {
            radioGroup.setVisibility(View.GONE);
        }
        radioGroup.setOnCheckedChangeListener(new RecordTypeChangeListener(this));
        listView = (ZrcListView) findViewById(R.id.listview);
        // The dispatcher must exist before the refresh below, because onRefresh, onLoadMore and
        // every parser post through it.
        handler = new MessageDispatcher(this);
        imageLoader = ImageLoader.getInstance();
        // 设置下拉刷新的样式
        HeaderView header = new HeaderView(this);
        header.setTextColor(Color.GRAY);
        header.setCircleColor(Color.GRAY);
        listView.setHeadable(header);
        LoadMoreFooterView footer = new LoadMoreFooterView(this);
        footer.setCircleColor(Color.GRAY);
        listView.setFootable(footer);
        // 设置列表项出现动画
        listView.setItemAnimForTopIn(R.anim.topitem_in);
        listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        // 使用自定义的为空时的显示View
        listView.setEmptyView(findViewById(R.id.rl_empty_view));

        listView.setOnRefreshStartListener(new RecordRefreshListener(this));
        listView.setOnLoadMoreStartListener(new RecordLoadMoreListener(this));
        records = new ArrayList<>();
        dateHeaders = new ArrayList<>();
        try {
            // The adapter receives both lists, and the final 1 is passed as given.
            adapter = new RecordAdapter<>(listView, this, records, dateHeaders, imageLoader, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setAdapter(adapter);
        // The refresh is triggered only after the header, footer, listeners and adapter are
        // attached.
        listView.refresh();
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    /*
     * adapter数据源适配器刷新
     */
    final void onRefresh() {
        // The lists are cleared in place because the adapter holds these same instances. Emptying
        // dateHeaders also makes the next parsed row open a new header, even though lastDate keeps
        // its old value.
        dateHeaders.clear();
        records.clear();
        page = 0;
        totalCount = 0;
        // The reset work runs 100 ms later on the dispatcher rather than inline.
        handler.postDelayed(new RecordResetRunnable(this), 100);
    }

    /**
     * 加载更多
     */
    final void onLoadMore() {
        // Only schedules RecordNextPageRunnable after 100 ms, and page is not changed here.
        handler.postDelayed(new RecordNextPageRunnable(this), 100);
    }

    /*
     * 按标题请求对应的记录
     */
    final void requestRecords() {
        // Starts empty, so a title matching none of the four texts sends a request with no
        // parameters.
        HashMap params = new HashMap<>();
        // The balance title uses the consume-records parameters without recordType, while the
        // consume title below uses the consume list with recordType.
        if (title.equals("余额记录")) {
            params = ApiParams.getConsumeRecords(page, pageSize);
        } else if (title.equals("消费记录")) {
            params = ApiParams.getConsumeList(page, pageSize, recordType);
        } else if (title.equals("充值记录")) {
            params = ApiParams.getRechargeList(page, pageSize, recordType);
        } else if (title.equals("提现记录")) {
            params = ApiParams.getWithdrawList(page, pageSize);
        }
        Message msg = new Message();
        // The otherwise bare message travels with the activity into RecordCallBack.
        postRequest(params, new RecordCallBack(this, msg));
    }

    /**
     * Parses recharge rows keyed by createtime. Each row also carries a ProductInfo with the
     * recharge code, status, user and recharge id, and its rebate is fixed at "0.0".
     */
    public void parseRechargeRecords(JSONObject bodyObject) {
        JSONArray jsonArray;
        try {
            jsonArray = bodyObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject recordObject = jsonArray.getJSONObject(i);
                currentDate = DateUtils.getYearMonth(recordObject.getString("createtime"));
                Record header = new Record(recordObject.getString("createtime"));
                Record record = new Record();
                // Example: rows in months A, A, B give records = [header A, row, row, header B,
                // row] and dateHeaders = [header A, header B]. A later page that starts with a B
                // row adds no header, because lastDate is still B.
                if (dateHeaders.size() == 0) {
                    dateHeaders.add(header);
                    records.add(header);
                    lastDate = currentDate;
                } else {
                    if (!currentDate.equals(lastDate)) {
                        dateHeaders.add(header);
                        records.add(header);
                        lastDate = currentDate;
                    }
                }
                record.setTime(recordObject.getString("createtime"));
                // cashback is read as a number before formatting, while balance is read as text.
                record.setRadPacket(MoneyFormatter.formatAmount(String.valueOf(recordObject.getDouble("cashback"))));
                record.setType(recordObject.getString("muname"));
                record.setBalance(MoneyFormatter.formatAmount(recordObject.getString("balance") + ""));
                record.setIcon(recordObject.getString("logo"));
                record.setRabate("0.0");
                record.setTime(recordObject.getString("createtime") + "");
                record.setType(recordObject.getString("muname"));
                record.setIcon(recordObject.getString("logo"));
                ProductInfo info = new ProductInfo();
                info.setRechargecode(recordObject.getInt("rechargecode"));
                info.setRechargestatus(recordObject.getInt("status"));
                info.setPkmuser(recordObject.getString("pkmuser"));
                info.setProduct_id(recordObject.getString("pkrecharge"));
                // The status value differs per parser: 4 here, 10 for consume, 3 for merchant
                // consume, 5 for withdraw. Coupon rows leave it unset.
                record.setStatus(4);
                record.setProduct(info);
                records.add(record);
            }

            // Sent only after the whole array parses. A missing key or a wrong type jumps to the
            // catch, which leaves the rows added so far in the lists and sends no message.
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析消费记录
     */
    public void parseConsumeRecords(JSONObject bodyObject) {
        JSONArray jsonArray;
        try {
            jsonArray = bodyObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject recordObject = jsonArray.getJSONObject(i);
                // Consume rows are grouped by order_time.
                currentDate = DateUtils.getYearMonth(recordObject.getString("order_time"));
                Record header = new Record(recordObject.getString("order_time"));
                Record record = new Record();
                if (dateHeaders.size() == 0) {
                    dateHeaders.add(header);
                    records.add(header);
                    lastDate = currentDate;
                } else {
                    if (!currentDate.equals(lastDate)) {
                        dateHeaders.add(header);
                        records.add(header);
                        lastDate = currentDate;
                    }
                }
                record.setTime(recordObject.getString("order_time"));
                record.setType(recordObject.getString("consume_child_type"));
                record.setBalance(MoneyFormatter.formatAmount(recordObject.getDouble("total_money") + ""));
                record.setRabate(MoneyFormatter.formatAmount(recordObject.getDouble("rebate_money") + ""));
                // status arrives as text and is parsed into an int to become payType.
                record.setPayType(Integer.parseInt(recordObject.getString("status")));
                record.setStatus(10);
                records.add(record);
            }
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析商户消费记录
     */
    public void parseMerchantConsumeRecords(JSONObject bodyObject) {
        JSONArray jsonArray;
        try {
            jsonArray = bodyObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject recordObject = jsonArray.getJSONObject(i);
                // Only rows whose amountstatus is 1 are kept. Other rows add neither a header nor
                // a row, so a page can yield fewer than pageSize rows.
                int amountStatus = recordObject.getInt("amountstatus");
                if (amountStatus == 1) {
                    currentDate = DateUtils.getYearMonth(recordObject.getString("amounttime"));
                    Record header = new Record(recordObject.getString("amounttime"));
                    Record record = new Record();
                    if (dateHeaders.size() == 0) {
                        dateHeaders.add(header);
                        records.add(header);
                        lastDate = currentDate;
                    } else {
                        if (!currentDate.equals(lastDate)) {
                            dateHeaders.add(header);
                            records.add(header);
                            lastDate = currentDate;
                        }
                    }
                    record.setTime(recordObject.getString("amounttime"));
                    record.setType(recordObject.getString("muname"));
                    record.setIcon(recordObject.getString("logo"));
                    record.setBalance(MoneyFormatter.formatAmount(recordObject.getDouble("balancepay") + ""));
                    record.setRabate(MoneyFormatter.formatAmount(recordObject.getDouble("couponpay") + ""));
                    record.setRadPacket(MoneyFormatter.formatAmount(recordObject.getDouble("wealpay") + ""));
                    // point arrives as text and is converted to an integer.
                    record.setPoint(Integer.valueOf(recordObject.getString("point")));
                    // Because of the filter above, payType is always 1 here.
                    record.setPayType(recordObject.getInt("amountstatus"));
                    record.setStatus(3);
                    ProductInfo info = new ProductInfo();
                    info.setProduct_name(recordObject.getString("trade_typename"));
                    info.setOrder_total(recordObject.getString("amount"));
                    info.setPay_time(recordObject.getString("amounttime"));
                    info.setOrder_id(recordObject.getString("order_no"));
                    info.setPayName(recordObject.getInt("payment"));
                    record.setProduct(info);
                    records.add(record);
                }
            }
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析代金卡记录
     */
    public void parseCouponRecords(JSONObject bodyObject) {
        JSONArray jsonArray;
        try {
            jsonArray = bodyObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject recordObject = jsonArray.getJSONObject(i);
                // Coupon rows carry only a time, the coupon name and a formatted balance.
                currentDate = DateUtils.getYearMonth(recordObject.getString("amounttime"));
                Record header = new Record(recordObject.getString("amounttime"));
                Record record = new Record();
                if (dateHeaders.size() == 0) {
                    dateHeaders.add(header);
                    records.add(header);
                    lastDate = currentDate;
                } else {
                    if (!currentDate.equals(lastDate)) {
                        dateHeaders.add(header);
                        records.add(header);
                        lastDate = currentDate;
                    }
                }
                record.setTime(recordObject.getString("amounttime"));
                record.setType(recordObject.getString("couname"));
                record.setBalance(MoneyFormatter.formatAmount(recordObject.getString("balance") + ""));
                records.add(record);
            }
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 供回调类调用提现记录解析
    static void handleWithdrawRecords(RecordActivity activity, JSONObject bodyObject) {
        activity.parseWithdrawRecords(bodyObject);
    }

    void parseWithdrawRecords(JSONObject bodyObject) {
        JSONArray jsonArray;
        try {
            jsonArray = bodyObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject recordObject = jsonArray.getJSONObject(i);
                currentDate = DateUtils.getYearMonth(recordObject.getString("apply_time"));
                Record header = new Record(recordObject.getString("apply_time"));
                Record record = new Record();
                if (dateHeaders.size() == 0) {
                    dateHeaders.add(header);
                    records.add(header);
                    lastDate = currentDate;
                } else {
                    if (!currentDate.equals(lastDate)) {
                        dateHeaders.add(header);
                        records.add(header);
                        lastDate = currentDate;
                    }
                }
                record.setTime(recordObject.getString("apply_time"));
                // amount is shown exactly as returned, without MoneyFormatter.
                record.setRadPacket(recordObject.getString("amount") + "");
                record.setStatus(5);
                // Shows the bank name followed by the last four characters of the card number, so
                // a number ending 1234 gives bank name plus "-****1234".
                record.setType(recordObject.getString("bankname") + "-****" + recordObject.getString("bankcardno").substring(recordObject.getString("bankcardno").length() - 4));
                // The withdraw status is kept in payType, while status holds the fixed parser
                // value.
                record.setPayType(recordObject.getInt("status"));
                records.add(record);
            }
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // The adapter is notified first, so the new rows are in place before the list's loading
        // state changes.
        adapter.notifyDataSetChanged();
        // Page 0 means a refresh: it ends the pull-down state and then starts load-more. Later
        // pages end this load-more; RecordNextPageRunnable stops it at the last page.
        if (page == 0) {
            listView.setRefreshFail("加载成功");
            listView.startLoadMore();
        } else {
            listView.setLoadMoreSuccess();
        }
    }


    @Override
    public void onError(String error) {
        showError(error);
    }

    @Override
    public void onProgress(String content) {
        showError(content);
    }

    @Override
    public void onSuccess(String content) {
        showError(content);
    }

    public void showError(String error) {
        // When page is 0 the message belongs to a refresh, and otherwise the load-more is stopped
        // rather than marked successful.
        if (page == 0) {
            listView.setRefreshFail("加载失败");
        } else {
            listView.stopLoadMore();
        }
        // The toast is shown in either case, after the list state is settled.
        ToastUtil.showShort(this, error);
    }

    /**
     * Assigned in initViews and shared by every request, parse and refresh step in this class.
     */
    MessageDispatcher handler;

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume opens an analytics session, which onPause closes again.
        Analytics.resumeSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.pauseSession(this);
    }
}
