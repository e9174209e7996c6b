/*
 * Shows one merchant's details: a banner of ad images with page dots, the merchant's texts, its
 * product list, and a button that leads on to booking. The intent's "flag" picks the data source.
 * With 1, a MerchantInfo comes in the intent. With 2, a detail request is sent for a merchant id,
 * and parseMerchantJson builds the MerchantInfo from the reply. Both paths then run
 * fillMerchantInfo, setupImageDots and showProducts. With two or more images, a
 * MerchantCarouselTask runs every 3 seconds on a single-thread scheduler, which onDestroy and the
 * back key shut down.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.ImagePagerAdapter;
import com.dorvafen.vipcard.adapter.ProductListAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.domain.ProductInfo;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.MarqueeTextView;
import com.dorvafen.vipcard.view.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 商家信息
 */
public class MerchantActivity extends NetworkBaseActivity implements View.OnClickListener {
    /** True while the description is expanded; each opening starts collapsed. */
    boolean descriptionExpanded = false;
    private TitleView titleView;
    private LinearLayout dotContainer;
    private TextView bookButton;
    private TextView nameText;
    private TextView distanceText;
    TextView dealText;
    TextView expandButton;
    private TextView phoneText;
    private TextView addressText;
    private TextView emptyNameText;
    private ListView productList;
    private ProductListAdapter productAdapter;
    private ImagePagerAdapter imagePagerAdapter;
    ViewPager viewPager;
    ImageView emptyImage;
    /**
     * Banner image URLs in page order. setupImageDots creates one dot and one ImageView per entry,
     * and the list is passed on to the booking screen as "imgPhatList".
     */
    ArrayList<String> imgList;
    /**
     * Set only on the flag 1 path; onDestroy clears it if present.
     */
    private ArrayList<ProductInfo> products;
    private MarqueeTextView remarkText;
    /**
     * Created only when there are two or more images, so it can be null when the screen closes;
     * hence the null checks before shutdownNow.
     */
    private ScheduledExecutorService scheduler;
    /**
     * 1 or 2 selects the data source; any other value leaves the screen unfilled and merchantInfo
     * null.
     */
    private int entryFlag;
    /**
     * Comes from the intent on flag 1; on flag 2 it is replaced by a new object each time a reply
     * is parsed.
     */
    private MerchantInfo merchantInfo;
    private ArrayList<ImageView> bannerImages;
    private String merchantId;
    /**
     * Parallel to imgList and bannerImages: index i holds the dot for page i.
     */
    ArrayList<View> dotViews;
    int currentPage = 0;
    int lastPage = 0;
    Handler handler = new MerchantPagerHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_detail);
        // initViews must look the views up before setupListeners attaches the expand listener to
        // expandButton.
        initViews();
        setupListeners();
    }

    /**
     * Looks up the views and sets the title and banner size. It then fills the screen according to
     * the flag: at once on flag 1, or when the detail reply arrives on flag 2.
     */
    private void initViews() {
        dotContainer = (LinearLayout) findViewById(R.id.dot_layout);
        titleView = (TitleView) findViewById(R.id.merchant_title);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        bookButton = (TextView) findViewById(R.id.book_button);
        nameText = (TextView) findViewById(R.id.merchant_name_text);
        distanceText = (TextView) findViewById(R.id.distance_text);
        dealText = (TextView) findViewById(R.id.dealText);
        expandButton = (TextView) findViewById(R.id.information_expand);
        phoneText = (TextView) findViewById(R.id.merInfo_phoneText);
        addressText = (TextView) findViewById(R.id.information_address_text);
        emptyNameText = (TextView) findViewById(R.id.empty_image_name);
        productList = (ListView) findViewById(R.id.information_products);
        emptyImage = (ImageView) findViewById(R.id.empty_image);
        remarkText = (MarqueeTextView) findViewById(R.id.business_remark_text);
        titleView.setTitleWithActions(R.drawable.nav_btn_back, "商家信息", 0, this);
        viewPager.setLayoutParams(CommonUtils.buildListLayoutParams(this, 1));
        // The default background stays visible until images load, and remains when there are none.
        viewPager.setBackgroundResource(R.drawable.gg_image_default);
        // 获取外界传递进来的数据
        entryFlag = getIntent().getIntExtra("flag", 0);
        if (entryFlag == 1) {
            // With flag 1, the caller must supply a MerchantInfo under "been" that has a non-null
            // image list, because the lines below dereference both.
            merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("been");
            merchantId = merchantInfo.getMerchant_id();
            imgList = merchantInfo.getImgList();
            products = merchantInfo.getProductInfoList();
            fillMerchantInfo();
            setupImageDots();
            showProducts(false, merchantInfo);

            // With two or more images, auto-advance starts: the first run comes after 3 seconds,
            // then each run follows 3 seconds after the previous one ends. With one image, no
            // carousel starts and the single page stays. With none, the default background and the
            // merchant name stand in.
            if (imgList.size() > 1) {
                scheduler = Executors.newSingleThreadScheduledExecutor();
                scheduler.scheduleWithFixedDelay(new MerchantCarouselTask(this), 3, 3, TimeUnit.SECONDS);
            } else if (imgList == null || imgList.size() == 0) {
                viewPager.setBackgroundResource(R.drawable.gg_image_default);
                emptyNameText.setText(merchantInfo.getMerchant_name());
            }

        } else if (entryFlag == 2) {
            // merchantId comes from the intent here and again from the server reply. It is later
            // passed on to the booking screen.
            merchantId = getIntent().getStringExtra("merchId");
            loadMerchantById(merchantId);
        }

        bookButton.setOnClickListener(this);
        productList.setOnItemClickListener(this);
    }

    /**
     * Shows the empty-state image when the merchant's product list is null or empty. It then
     * builds a new adapter from the whole MerchantInfo, so merchantInfo must be fully set first.
     * Both callers pass false for orderMode, which goes straight to the adapter.
     */
    private void showProducts(Boolean orderMode, final MerchantInfo merchantInfo) {
        List<ProductInfo> productInfoList = merchantInfo.getProductInfoList();
        if (productInfoList != null && productInfoList.size() != 0) {
            emptyImage.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            emptyImage.setBackgroundResource(R.drawable.icon_recharge_empty);
        }
        productAdapter = new ProductListAdapter(this, orderMode, merchantInfo);
        productList.setAdapter(productAdapter);
    }

    /**
     * Copies the merchant's texts into their views, so merchantInfo must be non-null. The star
     * level and the image list are not shown here.
     */
    private void fillMerchantInfo() {
        remarkText.setText(merchantInfo.getMerchant_remark());
        nameText.setText(merchantInfo.getMerchant_name());
        distanceText.setText(merchantInfo.getMerchant_distance());

        // 服务说明
        dealText.setText(merchantInfo.getMerchant_deal());
        // 商家电话
        phoneText.setText(merchantInfo.getMerchant_phone());

        addressText.setText(merchantInfo.getMerchant_address());
        // Posted to the view's queue so it runs after the new text has been laid out.
        expandButton.post(new MerchantDescriptionLineCheckTask(this));
    }


    /**
     * Builds one dot and one ImageView per image URL, with only the first dot marked selected, and
     * hands the images and URLs to the pager adapter. Dots are added to dotContainer without
     * clearing it first, so each call appends a new set.
     */
    private void setupImageDots() {
        dotViews = new ArrayList<View>();
        bannerImages = new ArrayList<ImageView>();

        LinearLayout.LayoutParams dotParams;
        for (int i = 0; i < imgList.size(); i++) {
            View dot = new View(this);
            // The dot side is one sixtieth of the screen width; on a 1080-pixel-wide screen it is
            // 18 pixels, with 3 pixels of margin on each side.
            dotParams = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(this) / 60, CommonUtils.getScreenWidth(this) / 60);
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
        imagePagerAdapter = new ImagePagerAdapter(bannerImages, this, imgList);
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.setOnPageChangeListener(new MerchantPageChangeListener(this));
    }

    private void setupListeners() {
        expandButton.setOnClickListener(new MerchantDescriptionToggleListener(this));
    }

    /**
     * Only the book button is handled; other ids fall through to the default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_button:
                // If the stored isLogin value is true, or absent because the default is true, the
                // user goes to LoginActivity and this screen closes. Otherwise the booking screen
                // opens.
                if (PreferenceHelper.getInstance(this).getBoolean("isLogin", true)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    Intent intent = new Intent(this, MemberRegistration.class);
                    // The booking screen gets flag 1, the merchant id and name, and the image
                    // URLs. merchantInfo must be non-null for the name lookup.
                    intent.putExtra("flag", 1);
                    intent.putExtra("merchId", merchantId);
                    intent.putExtra("merchName", merchantInfo.getMerchant_name());
                    intent.putStringArrayListExtra("imgPhatList", imgList);
                    startActivity(intent);
                    // The caller receives result code 98 here, and also from onLeftClick.
                    setResult(98, new Intent());
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets result code 98 as the booking path does. The hardware back key in onKeyDown finishes
     * without setting a result.
     */
    @Override
    public void onLeftClick() {
        super.onLeftClick();
        setResult(98, new Intent());
        finish();
    }


    /**
     * Used on the flag 2 path. The reply goes to MerchantDetailCallback, and the request shows a
     * loading indicator.
     */
    private void loadMerchantById(String merchantId) {
        Log.e("-----二维码id---", "----" + merchantId);
        //商家详情
        postRequestWithLoading(ApiParams.getMerchantDetail(merchantId), true, new MerchantDetailCallback(this));
    }


    /**
     * description  解析商家详情返回参数，由请求回调调用
     * param response
     */
    void parseMerchantJson(Object response) {
        try {
            // merchantInfo is replaced before anything is read. If parsing throws partway, it
            // keeps only the fields set up to that point.
            merchantInfo = new MerchantInfo();
            JSONObject replyJson = new JSONObject(response.toString());
            // "resultStatus" of "0" means success. Any other value only shows the server's "msg".
            // Keys read with getString, getJSONArray, getInt, getDouble or getBoolean are
            // required: a missing one throws, parsing stops, the exception is printed and booking
            // is disabled, which can leave the screen partly filled.
            String resultstatus = replyJson.getString("resultStatus");
            if ("0".equals(resultstatus)) {
                JSONArray jsonArray = replyJson.getJSONArray("result");
                // An empty result array counts as no data: a toast is shown and the book button
                // stops responding.
                if (jsonArray == null || jsonArray.length() == 0) {
                    ToastUtil.showShort(this, "暂无数据");
                    bookButton.setClickable(false);
                } else {
                    // Only the first entry of "result" is used; any later entries are ignored.
                    JSONObject object = jsonArray.getJSONObject(0);
                    JSONArray adArray = object.getJSONArray("merAd");
                    JSONArray productArray = object.getJSONArray("productList");
                    boolean merchantBool = object.getBoolean("merchant_bool");
                    // The merchant id is read from the reply's top level ("pkmuser"), not from the
                    // result entry, and replaces the id taken from the intent.
                    merchantId = replyJson.getString("pkmuser");
                    merchantInfo.setMerchant_id(merchantId);
                    String merchant_adress = object.getString("merchant_adress");
                    merchantInfo.setMerchant_address(merchant_adress);
                    String describe = object.getString("merchant_describe");
                    merchantInfo.setMerchant_deal(describe);
                    //商家电话
                    String phone = object.getString("merchant_phone");
                    merchantInfo.setMerchant_phone(phone);
                    //商家星级
                    String level = object.getString("merchant_level");
                    merchantInfo.setMerchant_star(level);
                    //商家说明
                    String remark = object.getString("remark");
                    merchantInfo.setMerchant_remark(remark);
                    String merchant_name = object.getString("merchant_name");
                    merchantInfo.setMerchant_name(merchant_name);
                    //商家图片容器
                    imgList = new ArrayList<String>();
                    JSONObject adObject;
                    for (int i = 0; i < adArray.length(); i++) {
                        adObject = adArray.getJSONObject(i);
                        String adurl = adObject.getString("adurl");
                        imgList.add(adurl);
                    }
                    // The same banner rules as on flag 1 apply: a carousel for two or more images,
                    // and the default background with the merchant name for none.
                    setupImageDots();
                    if (imgList.size() > 1) {
                        scheduler = Executors.newSingleThreadScheduledExecutor();
                        scheduler.scheduleWithFixedDelay(new MerchantCarouselTask(this), 3, 3, TimeUnit.SECONDS);
                    }
                    if (imgList.size() == 0) {
                        viewPager.setBackgroundResource(R.drawable.gg_image_default);
                        emptyNameText.setText(merchantInfo.getMerchant_name());
                    }
                    merchantInfo.setImgList(imgList);
                    Log.e("------图片集合-----", "------" + imgList.size());
                    JSONObject productObject;

                    //商家产品容器
                    ArrayList<ProductInfo> productInfoList = new ArrayList<ProductInfo>();
                    for (int i = 0; i < productArray.length(); i++) {
                        productObject = productArray.getJSONObject(i);
                        ProductInfo productInfo = new ProductInfo();
                        // "isdefault" is required and picks the pricing. With 2, productPrice and
                        // vipPrice are required and formatted to two decimals in the default
                        // locale (12.5 becomes "12.50"). With 1, discount is read with optDouble,
                        // giving NaN when absent. Any other value sets no price.
                        int isdefault = productObject.getInt("isdefault");
                        //产品ID
                        String id = productObject.optString("pkproduct");
                        productInfo.setProduct_id(id);
                        //产品名称
                        String productName = productObject.optString("productName");
                        productInfo.setProduct_name(productName);
                        //产品说明
                        String productRemark = productObject.optString("remark");
                        productInfo.setProduct_remark(productRemark);
                        //营业说明
                        String productDeral = productObject.optString("notice");
                        productInfo.setProduct_deral(productDeral);
                        //订金
                        double earnestmoney = productObject.getDouble("earnestmoney");
                        productInfo.setEarnestmoney(earnestmoney);
                        //是否定额（1：折扣，2：定额）
                        productInfo.setIsdefault(isdefault);
                        if (isdefault == 2) {
                            //产品原价
                            double productPrice = productObject.getDouble("productPrice");
                            String productPrices = String.format("%.2f", productPrice);
                            productInfo.setProduct_price(productPrices);
                            //产品会员价
                            double vipPrice = productObject.getDouble("vipPrice");
                            String vip_porduct_price = String.format("%.2f", vipPrice);
                            productInfo.setVip_porduct_price(vip_porduct_price);

                        } else if (isdefault == 1) {
                            double discount = productObject.optDouble("discount");
                            productInfo.setDiscount(discount);
                        }

                        productInfoList.add(productInfo);
                    }
                    merchantInfo.setProductInfoList(productInfoList);

                    if (productInfoList.size() == 0) {
                        emptyImage.setVisibility(View.VISIBLE);
                        emptyImage.setBackgroundResource(R.drawable.icon_recharge_empty);
                    } else {
                        emptyImage.setVisibility(View.GONE);
                    }
                    // Texts and products are shown only after every field is set, because both
                    // read from merchantInfo.
                    fillMerchantInfo();
                    showProducts(false, merchantInfo);
                }
            } else {
                // A non-zero status requires a "msg" key; if it is missing, the catch below
                // disables booking.
                String msg = replyJson.getString("msg");
                ToastUtil.showShort(this, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // As with an empty result: no merchant to book.
            bookButton.setClickable(false);
        }
    }

    /**
     * Empties the lists and stops the carousel thread. shutdownNow interrupts a running task and
     * drops pending ones, so no further runs are scheduled after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imgList != null) {
            imgList.clear();
        }
        if (products != null) {
            products.clear();
        }
        if (bannerImages != null) {
            bannerImages.clear();
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }

    /**
     * The back key finishes the screen and stops the carousel at once, without waiting for
     * onDestroy; the key event still goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (scheduler != null) {
                scheduler.shutdownNow();
            }
        }
        return super.onKeyDown(keyCode, event);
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
