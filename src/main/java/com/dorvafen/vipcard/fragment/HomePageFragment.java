/*
 * Shows an auto-scrolling ad banner above a pull-to-refresh merchant list, both filled from one
 * positional response. initViews wires the views and starts the list refresh. RefreshTask and
 * LoadMoreTask call loadData, and HomeLoadCallback passes the reply to handleListResult.
 * refreshMode, set by the caller before each request, decides whether items are cleared and which
 * list indicator is ended. Scan broadcasts go through handleScanResult and handleMerchantResult,
 * which open a merchant screen. A scheduler tick, HomeHandler and PageChangeListener all share
 * currentPage, while paused gates the ticks.
 */
package com.dorvafen.vipcard.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvafen.vipcard.HttpFragment;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.activity.MainActivity;
import com.dorvafen.vipcard.activity.MerchantActivity;
import com.dorvafen.vipcard.activity.MerchantDeatilsActivity;
import com.dorvafen.vipcard.adapter.ImagePagerAdapter;
import com.dorvafen.vipcard.adapter.ShopListAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.citylist.LocationCallback;
import com.dorvafen.vipcard.domain.CategroyListItem_Data;
import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.domain.ProductInfo;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.BroadcastHelper;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.DateUtils;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.widget.LoadMoreFooterView;
import com.dorvafen.vipcard.widget.HeaderView;
import com.dorvafen.vipcard.widget.ZrcListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 *
 * Home page fragment that shows an ad banner over a pull-to-refresh list of nearby merchants.
 * It also opens merchant pages from scan broadcasts. The list and banner data arrive together
 * in one nearby-recommend response.
 */
public class HomePageFragment extends HttpFragment implements
        LocationCallback {

    private View rootView;// 根布局

    /**
     * The list given to ShopListAdapter through setShops. handleListResult clears it on refresh
     * and appends parsed merchants, and openShopDetail indexes it by list position.
     */
    public List<CategroyListItem_Data> items; // 存放集合

    /**
     * Ad image URLs, also passed to ImagePagerAdapter. AutoScrollTask cycles through its size, and
     * updateBannerImages builds one image and one dot per entry from it.
     */
    List<String> adUrls; // 图片链接存放
    /**
     * One ImageView per ad URL, rebuilt by updateBannerImages.
     */
    private ArrayList<ImageView> bannerImages; // 放图片的容器

    public ZrcListView shopListView;
    public ShopListAdapter shopAdapter; // 商户
    private ImagePagerAdapter bannerAdapter; // 图片滑动条广告
    ViewPager bannerPager; // 广告图

    private LinearLayout indicatorLayout; // 广告图上面的小圆
    /**
     * One dot per ad, in ad order. PageChangeListener indexes it by prevPage and by the selected
     * position.
     */
    ArrayList<View> indicatorViews;

    /**
     * prevPage is the dot last marked as selected. currentPage is the pager index: AutoScrollTask
     * and PageChangeListener write it, and HomeHandler reads it. updateBannerImages resets both to
     * 0.
     */
    int prevPage = 0;
    int currentPage = 0;

    /**
     * Created once by startAutoScroll and shut down by updateBannerImages when the ad list becomes
     * empty.
     */
    public ScheduledExecutorService scheduler = null;

    /**
     * Loaded from R.anim.tip in initViews. onConfigurationChanged restarts it on animationTarget
     * only if it has started.
     */
    public Animation animation = null;
    /**
     * The page index sent with each request. It starts at -1, every refresh path sets it to 0, and
     * each load more raises it by one.
     */
    public int pageNo = -1;
    /**
     * The response's 'total'. LoadMoreTask stops requesting more once pageNo reaches it.
     */
    public int totalCount;
    /**
     * 1 for a pull refresh and 2 for a load more. handleListResult clears items only for 1 and
     * skips the first merchant section for 2.
     */
    public int refreshMode;
    /**
     * Set to 1 in onPause and cleared by onResume and startAutoScroll. AutoScrollTask advances the
     * banner only while it is 0.
     */
    public int paused = 0;
    /**
     * 1 when the last parsed first section held at least one merchant. ShopListAdapter uses it to
     * choose its header layout.
     */
    public int firstSectionFlag = 0;
    /**
     * Becomes 1 once a response carries at least one ad. From then on the ad element of later
     * responses is not read, so the banner keeps its images.
     */
    public int adFlag = 0;
    public ImageView animationTarget;

    /**
     * Coordinates sent with every list request. They are copied from MainActivity in initViews and
     * replaced by onCitySelected.
     */
    private String latitude;
    private String longitude;

    /**
     * Created on the first startAutoScroll call and reused afterwards.
     */
    private AutoScrollTask autoScrollTask;

    /**
     * Created in initListView and used to delay the refresh and load-more tasks by one second.
     */
    private Handler handler;
    /**
     * Built by handleMerchantResult from a scan lookup and passed to MerchantActivity.
     */
    private MerchantInfo merchantInfo;
    private String merchantId;
    /**
     * Placeholder image shown in place of the list when items is empty.
     */
    ImageView emptyView;

    // UI初始化
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All view setup happens here, so initViews and its receiver registration run on each view
        // creation; onDestroyView is the matching teardown.
        rootView = inflater.inflate(R.layout.fragment_page, container, false);
        initViews(rootView);// 初始化各项控件
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 控件初始化
    private void initViews(View rootView) {
        Log.e("-----首页-------", "-------首页-----");
        // The host must be MainActivity, or the cast throws. Its latitude and longitude become the
        // starting request coordinates.
        MainActivity activity = (MainActivity) getActivity();
        activity.headerText.setVisibility(View.GONE);
        latitude = activity.latitude;
        longitude = activity.longitude;
        // Unregistered in onDestroyView, so the receiver lives as long as the view.
        BroadcastHelper.getInstance().register(getActivity(), broadcastReceiver); // 注册首页广播
        indicatorLayout = (LinearLayout) rootView
                .findViewById(R.id.indicator);
        emptyView = (ImageView) rootView.findViewById(R.id.home_empty);
        shopListView = (ZrcListView) rootView.findViewById(R.id.shop_list);
        bannerPager = (ViewPager) rootView.findViewById(R.id.banner_pager);
        // The default image stays until ads are parsed into the pager.
        bannerPager.setBackgroundResource(R.drawable.ad_image_default);
        items = new ArrayList<CategroyListItem_Data>();
        adUrls = new ArrayList<String>();
        indicatorViews = new ArrayList<View>();
        bannerImages = new ArrayList<ImageView>();
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        animation.setInterpolator(new LinearInterpolator());
        bannerPager.setLayoutParams(CommonUtils.buildListLayoutParams(getActivity(), 1));
        shopAdapter = new ShopListAdapter(getActivity(), items); // 创建适配器
        shopListView.setAdapter(shopAdapter);// 更换首页适配器
        // Starts with the empty list and flag 0 until the first response arrives.
        shopAdapter.setShops(items, firstSectionFlag); // 更换首页数据
        // The pager adapter gets the same bannerImages and adUrls list objects that
        // updateBannerImages later refills.
        bannerAdapter = new ImagePagerAdapter(bannerImages, getActivity(), adUrls); // 创建广告
        bannerPager.setAdapter(bannerAdapter); // banner轮播适配器
        // 各item的点实现监听
        shopListView.setOnItemClickListener(new ShopItemClickListener(this));
        // 为各项控件实现触发
        initListView();
    }

    // 内部跳转页面
    void openShopDetail(int position) {
        // 'Y' opens MerchantDeatilsActivity with the shop id as 'member'. 'N' opens
        // MerchantActivity with flag 2 and 'merchId'. Any other value opens nothing.
        if ("Y".equals(items.get(position).getIsvip())) {
            Intent intent = new Intent(getActivity(),
                    MerchantDeatilsActivity.class);
            intent.putExtra("member", items.get(position).getShopsid()); // 获取商家的id
            startActivity(intent);
        } else if ("N".equals(items.get(position).getIsvip())) {
            Intent intent = new Intent(getActivity(),
                    MerchantActivity.class);
            intent.putExtra("flag", 2); // 根据过来传值判断
            intent.putExtra("merchId", items.get(position).getShopsid());
            startActivity(intent);
        }

    }

    // 界面样式改变
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Restarts only when an animation has already started on a target, so a configuration
        // change never starts one that was not running.
        if (animation != null && animationTarget != null
                && animation.hasStarted()) {
            animationTarget.clearAnimation();
            animationTarget.startAnimation(animation);
        }
    }

    // 请求商家列表
    public void loadData(int page, int pageSize) {
        // Callers always pass 10 as pageSize. The page is also handed to the
        // callback for logging.
        postRequest(ApiParams.getNearbyRecommend(DateUtils.getCurrentDateTime(), latitude, longitude, page, pageSize),
                new HomeLoadCallback(this, page));
    }

    // 成功AjaxCallBack<Object>的集合展示
    void handleListResult(Object result) {
        try {
            // A malformed body throws JSONException and ends in the catch below.
            JSONObject obj = new JSONObject(result.toString());
            // Only "0" counts as success; any other status takes the failure branch, which keeps
            // the current items.
            if ("0".equals(obj.getString("resultStatus"))) {
                // A refresh drops the old items before parsing, so a refresh whose result array is
                // empty leaves the list empty.
                if (refreshMode == 1) {
                    // 下拉刷新
                    items.clear();
                }
                totalCount = obj.getInt("total"); // 获取总数
                // The array is positional. Element 0 holds the ads under 'merAd', element 1 holds
                // the first merchant section under 'firstmant', and each later element is one
                // nearby merchant.
                JSONArray resultArray = obj.getJSONArray("result");
                if (resultArray != null && resultArray.length() != 0) {
                    for (int i = 0; i < resultArray.length(); i++) {
                        if (i == 0) {
                            // 获取广告条
                            if (adFlag != 1) {
                                JSONArray adList = resultArray
                                        .getJSONObject(0).getJSONArray(
                                                "merAd");
                                // Example: 3 stored URLs and 2 received gives different counts, so
                                // the list is rebuilt. 2 stored and 2 received swaps each
                                // differing URL in place. 0 received clears the list, and
                                // updateBannerImages then stops auto scroll.
                                int adSize = adUrls.size();
                                int adResultSize = adList.length();
                                if (adResultSize > 0) {
                                    adFlag = 1;
                                } else {
                                    adFlag = 0;
                                }
                                if (adSize != adResultSize && adResultSize > 0) {
                                    // 如果数量不相同 读取新数据
                                    adUrls.clear();
                                    for (int k = 0; k < adList.length(); k++) {
                                        JSONObject objAd = adList
                                                .getJSONObject(k);
                                        adUrls.add(objAd
                                                .getString("adurl"));
                                    }
                                    updateBannerImages(adUrls);
                                } else if (adSize == adResultSize
                                        && adResultSize > 0) {
                                    // 如果数量相同
                                    for (int k = 0; k < adList.length(); k++) {
                                        JSONObject objAd = adList
                                                .getJSONObject(k);
                                        if (!adUrls.get(k).equals(
                                                objAd.getString("adurl"))) {
                                            // 判断内容是否一致
                                            adUrls.add(k,
                                                    objAd.getString("adurl"));
                                            // Adding at k and then removing k + 1 replaces one URL
                                            // while keeping size and order: [a, b] with a new c at
                                            // k = 1 becomes [a, c, b] and then [a, c].
                                            adUrls.remove(k + 1);
                                        }
                                    }
                                    // Runs even when no URL changed, so the banner returns to its
                                    // first page on each such response.
                                    updateBannerImages(adUrls);
                                } else if (adResultSize == 0) {
                                    adUrls.clear();
                                    updateBannerImages(adUrls);
                                }
                            }
                        } else if (i == 1) {
                            // A load more skips this section, so these merchants are added only
                            // when refreshMode is not 2.
                            if (refreshMode != 2) {
                                // 第二部分
                                JSONArray firstmant = resultArray
                                        .getJSONObject(i).getJSONArray(
                                                "firstmant");
                                // Reset before the loop and set to 1 by the first parsed merchant,
                                // so it ends as 1 exactly when the section is non-empty.
                                firstSectionFlag = 0;
                                for (int j = 0; j < firstmant.length(); j++) {
                                    JSONObject shopObj = firstmant
                                            .getJSONObject(j);
                                    CategroyListItem_Data shop = new Gson()
                                            .fromJson(
                                                    shopObj.toString(),
                                                    CategroyListItem_Data.class);
                                    items.add(shop);
                                    firstSectionFlag = 1;
                                }
                            }
                        } else {
                            // 第三部分 附近推荐的数据
                            JSONObject shopObj = resultArray.getJSONObject(i);
                            CategroyListItem_Data shop = new Gson()
                                    .fromJson(shopObj.toString(),
                                            CategroyListItem_Data.class);
                            items.add(shop);
                        }
                    }
                    // The adapter gets the list and the first-section flag only after every
                    // element is parsed.
                    shopAdapter.setShops(items, firstSectionFlag);

                    if (items.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setBackgroundResource(R.drawable.dorvafen_loadding_no_merch);
                    }else{
                        emptyView.setVisibility(View.GONE);
                    }
                    // A finished refresh resets pageNo and calls startLoadMore. A finished load
                    // more only ends its indicator.
                    if (refreshMode == 1) {
                        pageNo = 0;
                        shopListView.setRefreshSuccess("加载成功"); // 通知加载成功
                        shopListView.startLoadMore();
                    } else if (refreshMode == 2) {
                        // 同时通知加载
                        Log.e("----通知加载动画消失------",
                                "----通知加载动画消失------");
                        shopListView.setLoadMoreSuccess();
                    }
                } else {
                    // The result array is empty. After a refresh the list was just cleared, so the
                    // placeholder shows; after a load more the existing items stay.
                    ToastUtil.showShort(getActivity(), "暂无数据");
                    shopAdapter.setShops(items, firstSectionFlag);
                    emptyView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                    emptyView.setBackgroundResource(R.drawable.dorvafen_loadding_no_merch);
                    if (refreshMode == 1) {
                        shopListView.setRefreshSuccess("加载成功");
                    }
                    shopListView.setLoadMoreSuccess();
                }
            } else {
                // A non-zero status clears nothing. It only ends the indicators and picks
                // placeholders, as HomeLoadCallback's failure path does.
                if (refreshMode == 1) {
                    // 下拉刷新
                    shopListView.setRefreshFail("加载失败"); // 通知加载失败
                    shopListView.startLoadMore();
                }
                shopListView.setLoadMoreSuccess();
                if (items.size() == 0) {
                    shopAdapter.setShops(items, firstSectionFlag);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setBackgroundResource(R.drawable.dorvafen_loadding_no_merch);
                }else{
                    emptyView.setVisibility(View.GONE);
                }
                if (adUrls.size() == 0) {
                    bannerPager.setBackgroundResource(R.drawable.ad_image_default);
                }
            }
        } catch (JSONException e) {
            // A parse error is only printed, and no list indicator method is called for it.
            e.printStackTrace();
        }
    }

    // 扫描某个商户
    void handleScanResult(String result) {
        Log.e("-----二维码id---", "----" + result);
        PreferenceHelper.getInstance(getActivity()).getString("phoneNumber",
                "无");
        // The scanned text is sent as the merchant id of a detail request, and ScanResultCallback
        // passes the answer to handleMerchantResult.
        postRequestWithLoading(ApiParams.getMerchantDetail(result),
                true, new ScanResultCallback(this));
    }

    // 广播接收
    public BroadcastReceiver broadcastReceiver = new HomeBroadcastReceiver(this);

    // 列表刷新设置
    private void initListView() {
        // A no-argument Handler binds to the thread running initViews, so the delayed RefreshTask
        // and LoadMoreTask run on that thread.
        handler = new Handler(); // 延时操作
        HeaderView header = new HeaderView(getActivity()); // 头部实现
        header.setTextColor(Color.GRAY);
        header.setCircleColor(Color.GRAY);
        shopListView.setHeadable(header); // 增加头部
        LoadMoreFooterView footer = new LoadMoreFooterView(getActivity()); // 增加尾部
        footer.setCircleColor(Color.GRAY);
        shopListView.setFootable(footer); // 增加脚部
        shopListView.setItemAnimForTopIn(R.anim.topitem_in); // 头部动画
        shopListView.setItemAnimForBottomIn(R.anim.bottomitem_in); // 脚部动画

        // 下拉刷新事件回调
        shopListView.setOnRefreshStartListener(new RefreshStartListener(this));

        // 上拉加载更多事件回调
        shopListView.setOnLoadMoreStartListener(new LoadMoreStartListener(this));
        // initViews makes no direct loadData call; the first load goes through the refresh start
        // listener set above.
        shopListView.refresh(); // 开启自动刷新
    }

    // 下拉刷新
    public void onRefresh() {
        // 延时1秒后刷新
        handler.postDelayed(new RefreshTask(this), 1000);
    }

    // 上拉加载更多
    final void onLoadMore() {
        // 延时1秒后加载
        handler.postDelayed(new LoadMoreTask(this), 1000);
    }

    // 广告图实现
    private void updateBannerImages(List<String> imageUrls) {
        // Both indices go back to 0 because the dot at index 0 is the one marked as selected
        // below.
        currentPage = 0;
        prevPage = 0;
        indicatorViews.clear();
        bannerImages.clear();
        indicatorLayout.removeAllViews(); // 清空所有界面
        for (int i = 0; i < imageUrls.size(); i++) {
            View v = new View(getActivity());
            // Dots are square, a sixtieth of the screen width each: 1080 px gives 18 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    CommonUtils.getScreenWidth(getActivity()) / 60, CommonUtils.getScreenWidth(getActivity()) / 60);
            layoutParams.setMargins(3, 0, 3, 0);
            if (i == 0)
                v.setBackgroundResource(R.drawable.icon_guide_selected);// 选中时的圆点
            else
                v.setBackgroundResource(R.drawable.icon_guide_nonselect); // 未选中时的原点
            indicatorLayout.addView(v, layoutParams); // 动态显示广告字圈圈
            indicatorViews.add(v);

            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(CommonUtils.buildListLayoutParams(getActivity(), 2)); // 重置大小
            bannerImages.add(iv);
        }
        // With no URLs, setData is skipped and the default background is set instead.
        if (imageUrls.size() > 0) {
            bannerAdapter.setData(bannerImages, getActivity(), imageUrls);
        } else {
            bannerPager.setBackgroundResource(R.drawable.ad_image_default);
        }

        // Replaced on each rebuild.
        bannerPager.setOnPageChangeListener(new PageChangeListener(this));
        // Auto scroll needs at least two ads. With exactly one, neither branch runs: a scheduler
        // already running keeps ticking, but (1 + 0) % 1 keeps currentPage at 0.
        if (imageUrls.size() > 1) {
            startAutoScroll();
        } else if (imageUrls.size() == 0 && scheduler != null) {
            // Stops further AutoScrollTask runs once no ads are left.
            scheduler.shutdownNow();
        }
    }

    // 广告轮播控制
    Handler pageHandler = new HomeHandler(this);

    private boolean autoScrolling = true;

    public void startAutoScroll() {
        Log.e("-----启动-----", "-------启动-----");
        // Clears paused so each tick advances the banner again.
        paused = 0;
        autoScrolling = false;
        if (autoScrollTask == null) {
            autoScrollTask = new AutoScrollTask(this);
        }
        // Only the first call creates and schedules the executor; later calls only reset paused.
        // The first tick comes 3 s after scheduling, and each later tick comes 3 s after the
        // previous run ends.
        if (scheduler == null) {

            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleWithFixedDelay(autoScrollTask, 3, 3,
                    TimeUnit.SECONDS);
        }
    }


    // 扫描成功后返回
    final void handleMerchantResult(Object result) {
        // Builds a MerchantInfo from the first result element of a merchant-detail response and
        // opens a merchant screen.
        try {
            merchantInfo = new MerchantInfo();
            JSONObject obj = new JSONObject(result.toString());
            if ("0".equals(obj.getString("resultStatus"))) {
                JSONObject merchantObj = obj.getJSONArray("result").getJSONObject(0);
                JSONArray adList = merchantObj.getJSONArray("merAd");
                JSONArray productlistArray = merchantObj
                        .getJSONArray("productList");
                // getBoolean and the other get calls throw JSONException when a key is missing.
                // The catch only prints it, so no screen opens.
                Boolean merchantBool = merchantObj.getBoolean("merchant_bool");
                // The merchant id is read from the top-level response, not from the result
                // element.
                merchantId = obj.getString("pkmuser");
                merchantInfo.setMerchant_id(merchantId);
                merchantInfo.setMerchant_address(merchantObj
                        .getString("merchant_adress"));
                merchantInfo.setMerchant_deal(merchantObj
                        .getString("merchant_describe"));
                merchantInfo.setMerchant_phone(merchantObj
                        .getString("merchant_phone"));
                merchantInfo
                        .setMerchant_star(merchantObj.getString("merchant_level"));
                merchantInfo.setMerchant_remark(merchantObj.getString("remark"));
                merchantInfo.setMerchant_name(merchantObj
                        .getString("merchant_name"));
                ArrayList<String> imgList = new ArrayList<String>();
                ArrayList<String> titleList = new ArrayList<String>();
                // imgList and titleList are filled in step, so index i in each belongs to the same
                // ad.
                for (int i = 0; i < adList.length(); i++) {
                    JSONObject adobj = adList.getJSONObject(i);
                    imgList.add(adobj.getString("adurl"));
                    titleList.add(adobj.getString("addesc"));
                }
                merchantInfo.setImgList(imgList);
                merchantInfo.setTitleList(titleList);
                ArrayList<ProductInfo> productInfoList = new ArrayList<ProductInfo>();
                for (int i = 0; i < productlistArray.length(); i++) {
                    JSONObject productObj = productlistArray.getJSONObject(i);
                    ProductInfo productInfo = new ProductInfo();
                    // Prices are read as doubles and turned into text, so 12 becomes "12.0".
                    productInfo.setProduct_price(String.valueOf(productObj
                            .getDouble("product_price")));
                    productInfo.setProduct_remark(String
                            .valueOf(productObj.getString("remark")));
                    productInfo.setVip_porduct_price(String
                            .valueOf(productObj.getDouble("vip_price")));
                    productInfo.setProduct_name(productObj
                            .getString("product_name"));
                    productInfo.setProduct_deral(productObj
                            .getString("notice"));
                    productInfo.setProduct_id(productObj
                            .getString("product_id"));
                    productInfoList.add(productInfo);
                }
                merchantInfo.setProductInfoList(productInfoList);
                Intent intent;
                // merchant_bool picks the screen. True opens MerchantDeatilsActivity with only the
                // id; false opens MerchantActivity with flag 1 and the whole MerchantInfo under
                // 'been'.
                if (merchantBool) {
                    intent = new Intent(getActivity(),
                            MerchantDeatilsActivity.class);
                    intent.putExtra("member", merchantId);
                } else {
                    intent = new Intent(getActivity(),
                            MerchantActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("been", merchantInfo);
                }
                startActivity(intent);
            } else {
                // A non-zero status shows the server's 'msg' and opens nothing.
                ToastUtil.showShort(getActivity(), obj.getString("msg"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationReceived(double longitude, double latitude,
                                   String cityCode, String cityName, String countyName) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("-----首页销毁广播-------", "-----首页销毁广播-----");
        // Pairs with the registration in initViews.
        BroadcastHelper.getInstance().unregister(getActivity(), broadcastReceiver);
    }

    // 定位选择的时候返回
    public void onCitySelected(String lat, String lon, String cityName) {
        // Clears the list at once, unlike the refresh paths, then reloads page 0 as a refresh with
        // the new coordinates.
        pageNo = 0;
        refreshMode = 1;
        if (items != null) {
            items.clear();
        }
        latitude = lat;
        longitude = lon;
        Log.e("---首页选择城市--", "--------首页选择城市--");
        loadData(pageNo, 10);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only halts the banner. The scheduler keeps ticking, but AutoScrollTask does nothing
        // while paused is 1.
        paused = 1;
        Analytics.endPage("HomePageFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the banner advance again from currentPage.
        paused = 0;
        Analytics.startPage("HomePageFragment");
    }
}
