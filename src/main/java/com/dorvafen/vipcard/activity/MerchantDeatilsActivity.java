/*
 * Shows a merchant's banner images with page dots and two tabs, merchant info and trade records.
 * Each tab is an embedded activity started through a LocalActivityManager, whose window becomes
 * one page of a MyJazzyViewPager. No detail request goes out at start: onCreate starts location,
 * and only a complete fix is stored in longitude and latitude and signalled to locationHandler as
 * message 1. loadMerchantDetail then posts the request and hands the coordinates to
 * MerchantDetailDataCallback. setupImagePager needs imgList filled first, and setupTabs needs
 * merchantInfo and products, because the tabs receive them through intents.
 */
package com.dorvafen.vipcard.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.ImagePagerAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.citylist.LocationCallback;
import com.dorvafen.vipcard.citylist.LocationHelper;
import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.domain.ProductInfo;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.view.MyJazzyViewPager;
import com.dorvafen.vipcard.view.TitleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * description: 商家信息界面
 */
public class MerchantDeatilsActivity extends NetworkBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, LocationCallback {
    /**
     * Created in startLocation with this activity as both context and callback.
     */
    private LocationHelper locator;
    private Button rechargeButton;
    private LinearLayout dotContainer;

    ImageLoader imageLoader;

    TitleView titleView;
    TextView phoneText;
    RadioButton infoTab;

    RadioButton recordTab;
    ViewPager imagePager;
    private ImageView callButton;
    ArrayList<String> imgList;
    ArrayList<String> adDescriptions;
    MyJazzyViewPager tabPager;
    ArrayList<View> dotViews;
    private RadioGroup tabGroup;
    private ImagePagerAdapter imageAdapter;
    ImageView cursorImage;
    /**
     * Created in onCreate in single-activity mode and given the saved state. It hosts both tab
     * activities that setupTabs starts.
     */
    private LocalActivityManager activityManager = null;
    /**
     * Null until the detail reply is parsed; the recharge button does nothing while it is null.
     */
    MerchantInfo merchantInfo = null;
    List<ProductInfo> products; //产品集合
    String merchantId = null;
    int cursorWidth;// 动画图片宽度
    int currentPage = 0;
    int lastPage = 0;
    int cursorOffset = 0;// 移动偏移量
    int currentTab = 0;
    ScheduledExecutorService scheduler;
    private ArrayList<ImageView> bannerImages;
    Handler locationHandler = new MerchantDeatilsMessageHandler(this);


    Handler bannerHandler = new MerchantDeatilsPagerHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_infomation);
        // The manager must receive dispatchCreate before any tab activity is started through it.
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(savedInstanceState);
        setupCursor();
        initViews();

        setupListeners();
        startLocation();

    }

    private void initViews() {
        imgList = new ArrayList<String>();
        adDescriptions = new ArrayList<String>();
        imagePager = (ViewPager) findViewById(R.id.information_pager);
        dotContainer = (LinearLayout) findViewById(R.id.information_dot_layout);

        imagePager.setLayoutParams(CommonUtils.buildListLayoutParams(this, 1));
        imageLoader = ImageLoader.getInstance();
        // The ImageLoader singleton is initialised with the application's configuration each time
        // this screen is created.
        imageLoader.init(MainApplication.getInstance().createImageLoaderConfig(this));
        products = new ArrayList<ProductInfo>();
        // The "member" extra is optional. Without it, merchantId stays null and is sent as null in
        // the detail request.
        if (getIntent() != null && getIntent().getStringExtra("member") != null) {

            merchantId = getIntent().getStringExtra("member");
        }
        titleView = (TitleView) findViewById(R.id.titleView);
        tabGroup = (RadioGroup) findViewById(R.id.merchant_radio);
        rechargeButton = (Button) findViewById(R.id.recharge_button);
        infoTab = (RadioButton) findViewById(R.id.information_radio);
        recordTab = (RadioButton) findViewById(R.id.trader_radio);
        infoTab.setTextColor(Color.RED);

        //电话号
        phoneText = (TextView) findViewById(R.id.merInfo_phoneText);
        callButton = (ImageView) findViewById(R.id.imgbtn_mer_call);
    }


    /**
     * Places the cursor in the middle of the first half of the screen, at offset = (screenWidth /
     * 2 - cursorWidth) / 2. For example, a 1080-pixel screen and a 120-pixel cursor give (540 -
     * 120) / 2 = 210. The bitmap is decoded only to read its width.
     */
    private void setupCursor() {

        cursorImage = (ImageView) findViewById(R.id.cursor);
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.cursor_image).getWidth();

        DisplayMetrics dm = new DisplayMetrics(); // 获取分辨率
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        cursorOffset = ((screenWidth / 2) - cursorWidth) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);
    }

    /**
     * Creates one dot and one ImageView per image URL, with the first dot selected, and binds them
     * to the banner pager. With an empty imgList the adapter has no pages.
     */
    final void setupImagePager() {
        dotViews = new ArrayList<View>();
        bannerImages = new ArrayList<ImageView>();

        LinearLayout.LayoutParams dotParams;
        for (int i = 0; i < imgList.size(); i++) {
            View dot = new View(this);
            // Dots here are a fixed 12 by 12 pixels and are not scaled to the screen.
            dotParams = new LinearLayout.LayoutParams(12, 12);
            dotParams.setMargins(3, 0, 3, 0);
            if (i == 0) {
                dot.setBackgroundResource(R.drawable.dot_selected);
            } else {
                dot.setBackgroundResource(R.drawable.dot_unselected);
            }
            dotContainer.addView(dot, dotParams);
            dotViews.add(dot);

            ImageView image = new ImageView(this);
            image.setLayoutParams(CommonUtils.buildListLayoutParams(this, 2));
            bannerImages.add(image);

        }
        imageAdapter = new ImagePagerAdapter(bannerImages, this, imgList);
        imagePager.setAdapter(imageAdapter);
        imagePager.setOnPageChangeListener(new MerchantDeatilsPageChangeListener(this));
    }

    private void startLocation() {
        locator = new LocationHelper(this, this);
        locator.startLocation();
    }


    /**
     * Starts both tab activities and makes their decor views the pager's pages: index 0 is info
     * and index 1 is records, matching onCheckedChanged. With merchantInfo still null,
     * MerchantInfoActivity returns before filling anything.
     */
    final void setupTabs() {

        tabPager = (MyJazzyViewPager) findViewById(R.id.merchant_tab_pager);
        ArrayList<View> tabViews = new ArrayList<View>();

        Intent infoIntent = new Intent(this, MerchantInfoActivity.class);
        infoIntent.putExtra("merchantinfo", merchantInfo);
        infoIntent.putExtra("productList", ((Serializable) products));
        tabViews.add(startTab("MerchantInfoActivity", infoIntent));

        Intent recordIntent = new Intent(this, MerchantTraderRecordActivity.class);
        recordIntent.putExtra("merchant", merchantInfo);
        tabViews.add(startTab("MerchantTraderRecordActivity", recordIntent));

        tabPager.setAdapter(new MerchantDeatilsPagerAdapter(this, tabViews));
        tabPager.setCurrentItem(0);
        tabPager.setOnPageChangeListener(new MerchantDeatilsTabChangeListener(this));
    }

    /**
     * id is the LocalActivityManager key for the embedded activity; the decor view of the returned
     * window becomes the page shown.
     */
    private View startTab(String id, Intent intent) {
        final Window window = activityManager.startActivity(id, intent);
        return window.getDecorView();
    }

    private void setupListeners() {
        rechargeButton.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        callButton.setOnClickListener(this);
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_mer_call: {
                String phone = phoneText.getText().toString().trim();
                // ACTION_CALL places the call to the number shown in phoneText directly, which
                // requires the CALL_PHONE permission.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                break;
            }
            case R.id.recharge_button: {
                // Needs merchantInfo to be loaded; until the detail reply has come, a tap does
                // nothing. Request code 10 identifies this launch in onActivityResult.
                if (merchantInfo == null) {
                    break;
                }
                Intent intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("balance", merchantInfo.getBalance());
                intent.putExtra("pkmuser", merchantId);
                intent.putExtra("merchantname", merchantInfo.getMerchant_name());
                intent.putExtra("remark", 2);
                startActivityForResult(intent, 10);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Both labels turn black, then the checked one turns red and the pager moves to its page.
     * Before setupTabs has run, tabPager is null, so both labels stay black and nothing moves.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        recordTab.setTextColor(Color.BLACK);
        infoTab.setTextColor(Color.BLACK);
        switch (checkedId) {
            case R.id.information_radio: {
                if (tabPager != null) {
                    infoTab.setTextColor(Color.RED);
                    tabPager.setCurrentItem(0);
                }
                break;
            }
            case R.id.trader_radio: {
                if (tabPager != null) {
                    recordTab.setTextColor(Color.RED);
                    tabPager.setCurrentItem(1);
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * The last complete location fix, written in onLocationReceived; both values are 0 until a fix
     * arrives.
     */
    public double longitude;
    public double latitude;

    // 由定位消息处理调用，请求商家详情
    void loadMerchantDetail(double longitude, double latitude) {
        postRequestWithLoading(ApiParams.getMerchantDetail(merchantId), true,
                new MerchantDetailDataCallback(this, longitude, latitude));
    }

    @Override
    public void onLocationReceived(double longitude, double latitude, String cityCode, String city, String district) {
        // A fix without a city code, city or district is ignored, so no detail request is made
        // until a complete one arrives.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(district) || TextUtils.isEmpty(cityCode)) {
            return;
        } else {
            this.latitude = latitude;
            this.longitude = longitude;
        }
        // The fix is passed on to locationHandler as message 1 rather than handled directly in
        // this callback.
        Message msg = locationHandler.obtainMessage(1);
        locationHandler.sendMessage(msg);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 10) {
            double rechagePrice = data.getDoubleExtra("rechagePrice", 0);
            double redPrice = data.getDoubleExtra("redPrice", 0);
        }

    }

    /**
     * 在启动的页面和每次页面回到前台时进行调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        Analytics.resumeSession(this);
    }

    /**
     * 页面失去焦点时调用
     */
    @Override
    protected void onPause() {
        super.onPause();
        Analytics.pauseSession(this);
    }
}
