/*
 * Shows a merchant's membership sign-up form under an image banner, and sends the SMS code, join
 * and agreement requests. onCreate reads the merchant, a destination flag and banner URLs from the
 * intent, then initViews fills the form and starts the banner. Each button sets requestType and
 * calls sendRequest, which checks the network before executeRequest posts the matching parameters;
 * handleResponse branches on the same requestType. A successful join writes refresh 1 to
 * preferences, which MainActivity.onRestart reads to refresh its home page.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.ImagePagerAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.CodeCountDownTimer;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.TitleAction;
import com.dorvafen.vipcard.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Member registration page.
 */
public class MemberRegistration extends NetworkBaseActivity implements TitleAction {

    private TitleView titleView;

    private EditText phoneEdit;
    private EditText nameEdit;
    private EditText codeEdit;
    private TextView welcomeText;
    private LinearLayout dotsLayout;
    private CheckBox agreeCheckBox;

    private TextView getCodeButton;
    private TextView agreementButton;
    private TextView submitButton;

    /**
     * A new timer is created for each code request, and handleResponse cancels it when the code
     * request fails.
     */
    private CodeCountDownTimer countDownTimer;


    // 商户名称
    private String merchantName;
    // Merchant id.
    private String merchId;

    /**
     * Phone, code and name are filled from the inputs by validateInput or the get-code click, then
     * sent by executeRequest.
     */
    private String phone;
    private String verifyCode;
    private String realName;

    /**
     * From the intent: 1 goes to MerchantDeatilsActivity after joining and 2 to
     * SubmitOrderActivity. Any other value leaves the user on this page.
     */
    private int flag;
    // http request type.
    private int requestType;

    private boolean protocolRead = false;

    /**
     * Banner URLs from the imgPhatList extra. When null or empty, the welcome text and default
     * background are shown instead of a banner.
     */
    List<String> imageUrls;

    ViewPager bannerPager;

    // Banner image views.
    private ArrayList<ImageView> bannerImages;

    ArrayList<View> dotViews;

    int selectedDot;

    int currentIndex = 0;

    private ImagePagerAdapter bannerAdapter;

    /**
     * Created only when there are two or more images; it is shut down in onDestroy and on back.
     */
    private ScheduledExecutorService bannerScheduler;

    private String pendingPhone = "";

    private String pendingCode = "";

    private int defaultType = 0;

    private double discount = 0;

    Handler handler = new MemberRegistrationPageHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_reg_layout);
        flag = getIntent().getIntExtra("flag", 0);
        merchId = getIntent().getStringExtra("merchId");
        merchantName = getIntent().getStringExtra("merchName");
        imageUrls = getIntent().getStringArrayListExtra("imgPhatList");
        initViews();
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.title_view);
        welcomeText = (TextView) findViewById(R.id.banner_title);
        bannerPager = (ViewPager) findViewById(R.id.banner_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);

        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        nameEdit=(EditText) findViewById(R.id.name_edit);
        codeEdit = (EditText) findViewById(R.id.auth_code_edit);
        getCodeButton = (TextView) findViewById(R.id.get_code_button);
        agreementButton = (TextView) findViewById(R.id.right_text);
        submitButton = (TextView) findViewById(R.id.right_btn);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox);
        bannerPager.setLayoutParams(CommonUtils.buildListLayoutParams(this, 1));
        titleView.setTitleWithActions(R.drawable.back_btn_icon, "会员加入", 0, this);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreementButton.setOnClickListener(this);
        // A stored phoneNumber is shown and the field locked; with none saved the field stays
        // editable.
        String phoneNum = PreferenceHelper.getInstance(MemberRegistration.this).getString("phoneNumber", "");
        phoneEdit.setText(phoneNum);
        if ("".equals(phoneNum)) {
            phoneEdit.setEnabled(true);
        } else {
            phoneEdit.setEnabled(false);
        }
        if (imageUrls == null || imageUrls.size() == 0) {
            welcomeText.setText(merchantName + ",欢迎您!");
            bannerPager.setBackgroundResource(R.drawable.default_banner_img);
        } else {
            initBanner();
        }
        // Clears the refresh flag, so MainActivity refreshes its home page only if a join succeeds
        // here.
        PreferenceHelper.getInstance(MemberRegistration.this).putInt("refresh", 0);
    }

    // 初始化图片轮播
    @SuppressWarnings({"deprecation", "unchecked"})
    private void initBanner() {
        dotViews = new ArrayList<View>();
        // Initialize banner images and add dot views.
        bannerImages = new ArrayList<ImageView>();
        // One dot and one ImageView are made per URL, so dotViews, bannerImages and imageUrls
        // share indexes; the first dot starts focused.
        for (int i = 0; i < imageUrls.size(); i++) {

            View view = new View(this);
            // Dots are square, a sixtieth of the screen width: a 720 px wide screen gives 12 px
            // dots with 3 px side margins.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(this) / 60, CommonUtils.getScreenWidth(this) / 60);
            params.setMargins(3, 0, 3, 0);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_focused_icon);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal_icon);
            }
            dotsLayout.addView(view, params);
            dotViews.add(view);

            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(CommonUtils.buildListLayoutParams(this, 2));
            bannerImages.add(imageView);
        }
        bannerAdapter = new ImagePagerAdapter(bannerImages, this, imageUrls);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnPageChangeListener(new MemberRegistrationPageChangeListener(this));
        // 执行循环轮播
        if (imageUrls.size() > 1) {
			// Auto-scroll starts 3 s after setup and repeats 3 s after each run ends, so a single
			// image never scrolls.
			bannerScheduler = Executors.newSingleThreadScheduledExecutor();
			bannerScheduler.scheduleWithFixedDelay(new MemberRegistrationBannerTask(this), 3, 3, TimeUnit.SECONDS);
		}
    }

    /**
     * Copies the trimmed phone, name and code into the fields executeRequest sends. It then checks
     * them in a fixed order and toasts only the first failure, so a 10-digit phone with an empty
     * name reports the length message.
     */
    private boolean validateInput() {
        boolean isChecked = agreeCheckBox.isChecked();
        phone = phoneEdit.getText().toString().trim();
        realName =nameEdit.getText().toString().trim();
        verifyCode = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11 || TextUtils.isEmpty(realName)|| TextUtils.isEmpty(verifyCode) || !isChecked) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort(this, "无手机号");
            } else if (phone.length() != 11) {
                ToastUtil.showShort(this, "手机号位数不够！");
            } else if (TextUtils.isEmpty(realName)) {
                ToastUtil.showShort(this, "无姓名");
            } else if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.showShort(this, "无短信验证码");
            } else if (!isChecked) {
                ToastUtil.showShort(this, "请阅读条款");
            }
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.get_code_button:
                // Only emptiness is checked here; the 11-digit rule applies when submitting.
                phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort(this, "无手机号");
                } else {
                    // A label containing 秒 is taken as a running countdown, so repeated taps send
                    // nothing. The timer runs 60 s, ticking every 1 s.
                    if (!getCodeButton.getText().toString().contains("秒")) {
                        countDownTimer = new CodeCountDownTimer(60000, 1000, getCodeButton);
                        countDownTimer.start();
                        // requestType must be set before sendRequest, because both executeRequest
                        // and handleResponse read it.
                        requestType = 1;
                        sendRequest();
                    }
                }
                break;
            case R.id.right_btn:
                if (validateInput()) {
                    requestType = 2;
                    sendRequest();
                }
                break;
            case R.id.right_text:
                // The agreement link needs no validation and asks only for this merchant's
                // agreement.
                requestType = 3;
                sendRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Without a network nothing is sent and a toast is shown; requestType keeps its new value.
     */
    public void sendRequest() {

        if (CommonUtils.isNetworkAvailable(this)) {
            executeRequest();
        } else {
            ToastUtil.showShort(this, "当前网络不稳定");
        }

    }

    /**
     * Builds parameters for requestType 1 (code for the phone), 2 (join with merchId, phone, name
     * and code) or 3 (agreement for merchId). It posts them with a loading indicator, and
     * MemberRegistrationCallback receives the reply.
     */
    private void executeRequest() {
	    HashMap params = null;
        if (requestType == 1) {
            params = ApiParams.gainAchieve(phone, 6);
        }

        if (requestType == 2) {
            params = ApiParams.joinMerchant(merchId, phone, realName,
                    verifyCode);
        }

        if (requestType == 3) {

            params = ApiParams.getAgreement(merchId);

        }

        postRequestWithLoading(params, true, new MemberRegistrationCallback(this));

    }

    /**
     * Reads requestType when the reply is parsed, so it follows the most recent request set. A
     * resultStatus of "0" is success; anything else shows the reply's msg.
     */
    void handleResponse(Object response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response.toString());

            String resultStatus = jsonObject.getString("resultStatus");
            if ("0".equals(resultStatus)) {
                if (requestType == 2) {
                    JSONArray resultArray = jsonObject.getJSONArray("result");
                    // The bonus from the first result entry is toasted unless it is "0": "5" shows
                    // 获得红包：5元.
                    String backorpay =resultArray.getJSONObject(0).getString("backorpay") ;
                    if (!"0".equals(backorpay)){
                        ToastUtil.showLong(this, "获得红包：" + backorpay +"元");
                    }

                    Intent intent = null;
                    if (flag == 1) {
                        intent = new Intent(this, MerchantDeatilsActivity.class);
                        intent.putExtra("member", merchId);
                    } else if (flag == 2) {
                        // isdefault chooses which price extras are forwarded: 1 adds discount, 2
                        // adds productPrice and vipPrice, and other values add neither.
                        defaultType = getIntent().getIntExtra("isdefault", 0);
                        intent = new Intent(this, SubmitOrderActivity.class);
                        intent.putExtra("product_id", getIntent().getStringExtra("product_id"));
                        intent.putExtra("merchant_id", merchId);
                        intent.putExtra("productName", getIntent().getStringExtra("productName"));
                        intent.putExtra("isdefault", defaultType);
                        intent.putExtra("earnestmoney", getIntent().getDoubleExtra("earnestmoney", 0));
                        if (defaultType == 1) {
                            intent.putExtra("discount", getIntent().getDoubleExtra("discount", 0));
                        } else if (defaultType == 2) {
                            intent.putExtra("productPrice", getIntent().getStringExtra("productPrice"));
                            intent.putExtra("vipPrice", getIntent().getStringExtra("vipPrice"));
                        }
                    }
                    // Written before navigating, so MainActivity.onRestart refreshes home even
                    // when flag matches no destination and this page stays open.
                    PreferenceHelper.getInstance(MemberRegistration.this).putInt("refresh", 1);
                    if (intent != null) {
                        startActivity(intent);
                        MemberRegistration.this.finish();
                    }

                } else if (requestType == 3) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    if (jsonArray.length() == 0 || jsonArray == null) {
                        ToastUtil.showShort(this, "暂无协议内容");
                    } else {
                        String title = jsonArray.getJSONObject(0).getString("title");
                        String content = jsonArray.getJSONObject(0).getString("content");
                        Intent intent = new Intent(MemberRegistration.this, WebpageActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("content", content);
                        startActivity(intent);
                    }
                }
            } else {
                String msg = jsonObject.getString("msg");
                ToastUtil.showShort(this, msg);
                // For a failed code request the countdown stops and the label loses 秒, so the next
                // tap sends again.
                if (requestType == 1) {
                    countDownTimer.cancel();
                    getCodeButton.setText("重获验证码");
                }
            }
        } catch (JSONException e) {
            // A malformed reply or a missing key is only logged, and no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Stops banner auto-scroll when the page is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerScheduler != null) {
            bannerScheduler.shutdownNow();
        }
    }

    /**
     * Back finishes the page and stops the banner, then still passes the key on to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (bannerScheduler != null) {
                bannerScheduler.shutdownNow();
            }
        }
        return super.onKeyDown(keyCode, event);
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
