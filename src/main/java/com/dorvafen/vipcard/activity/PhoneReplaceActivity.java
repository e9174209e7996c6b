/*
 * Collects a phone number, a verification code, an email and a password to move the account to a
 * new phone on this device. The code button checks the phone field, starts a 59-second countdown
 * and posts a type 1 request. The submit button checks all four fields and the network, then
 * passes the email to SmsCodeSender for checking. Network results come back through
 * PhoneReplaceResultCallback, which is given the request type. The onError, onProgress and
 * onSuccess hooks each cancel the countdown and allow another code request, and a successful
 * replacement resets the stored login state and opens MainActivity.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.service.MQTTService;
import com.dorvafen.vipcard.utils.DeviceUuid;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.SmsCodeSender;
import com.dorvafen.vipcard.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：手机更换类
 */
public class PhoneReplaceActivity extends NetworkBaseActivity {
    TextView codeButton;
    EditText emailInput, phoneInput, codeInput;
    private EditText passwordInput;
    private TextView forgotView, titleText;
    private Button submitButton;
    private SmsCodeSender sendHelper;
    /**
     * Counts down 59 seconds in one-second ticks; any of the three result hooks below cancels it
     * and restores the button label.
     */
    private VerifyCodeCountDownTimer timer = new VerifyCodeCountDownTimer(this, 59000L, 1000L);
    // 当前操作是否可以获取验证码
    boolean canSendCode = true;

    /**
     * Holds the type of the last request built by sendRequest (1 for the code, 2 for the
     * replacement); any other argument leaves it unchanged.
     */
    private int type = 0;
    MessageDispatcher resultHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone);
        bindView();
        bindListener();

    }

    private void bindView() {
        phoneInput = (EditText) findViewById(R.id.phone_input);
        codeInput = (EditText) findViewById(R.id.code_input);
        emailInput = (EditText) findViewById(R.id.email_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        titleText = (TextView) findViewById(R.id.title_info);
        codeButton = (TextView) findViewById(R.id.sendCodeButton);
        submitButton = (Button) findViewById(R.id.submitButton);
        forgotView = (TextView) findViewById(R.id.forForget);
        Typeface typeFaceZhs = Typeface.createFromAsset(getAssets(), "fonts/zhs.ttf");
        titleText.setTypeface(typeFaceZhs);
        resultHandler = new MessageDispatcher(this);
        sendHelper = new SmsCodeSender();
        // The email check reports to PhoneReplaceEmailCallback, which is given this activity;
        // submitReplace only starts that check and does not post the replacement request itself.
        sendHelper.setCallback(new PhoneReplaceEmailCallback(this));
    }

    private void bindListener() {
        codeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        forgotView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendCodeButton:
                if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    ToastUtil.showShort(PhoneReplaceActivity.this, "请输入手机号");
                    return;
                }
                // While canSendCode is false a tap does nothing; the three result hooks set it
                // back to true.
                if (!canSendCode) {
                    return;
                }
                // The countdown starts before the request is posted, so it is already running if
                // the request fails; onError then cancels it.
                timer.start();
                // Email and code are passed along, but the type 1 branch reads only the phone.
                sendRequest(1, phoneInput.getText().toString(), emailInput.getText().toString(),
                        codeInput.getText().toString());
                break;
            case R.id.submitButton:
                submitReplace();
                break;
            case R.id.forForget:
                Intent intent = new Intent(PhoneReplaceActivity.this, FindPasswordFristActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 描述：提交更换
     */
    private void submitReplace() {
        String phoneNum = phoneInput.getText().toString();
        String codeStr = codeInput.getText().toString();
        String emailStr = emailInput.getText().toString();
        String passWordStr = passwordInput.getText().toString();
        // Checks run in field order (phone, code, email, password), so only the first empty field
        // is reported; with the phone filled and the code empty, only "请输入验证码" appears.
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(PhoneReplaceActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(codeStr)) {
            Toast.makeText(PhoneReplaceActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(emailStr)) {
            Toast.makeText(PhoneReplaceActivity.this, "请输入邮箱", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(passWordStr)) {
            Toast.makeText(PhoneReplaceActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtil.showShort(PhoneReplaceActivity.this, "网络连接失败，请重试");
            return;
        }
        sendHelper.checkEmail(emailInput.getText().toString());

    }

    /**
     * 发送请求
     *
     * @param type
     * @param phone
     * @param email
     * @param code
     */
    final void sendRequest(int type, String phone, String email, String code) {
        // Starts as an empty map, so a type other than 1 or 2 posts no parameters.
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (type == 1) {
            this.type = 1;
            // Type 1 requests a code for this device's UUID and the given phone.
            params = ApiParams.gainAchieveByDevice(DeviceUuid.getDeviceUuid(this), phone, 4);
        } else if (type == 2) {
            this.type = 2;
            // Type 2 reads the password straight from its field, so the field must still hold the
            // value that submitReplace checked.
            params = ApiParams.updateDevice(DeviceUuid.getDeviceUuid(this), phone, email,
                    passwordInput.getText().toString(), code);
        }

        Message msg = new Message();
        // Each call builds its own callback from this activity, the type and a new Message.
        postRequestWithLoading(params, true, new PhoneReplaceResultCallback(this, type, msg));
    }

    /**
     * 发送验证码成功后的回调
     *
     * @param response
     * @throws JSONException
     */
    public void onSendCodeSuccess(JSONObject response) throws JSONException {
        // get throws JSONException when "msg" is missing; appending "" turns the value into text
        // for the toast.
        ToastUtil.showShort(PhoneReplaceActivity.this, response.get("msg") + "");

    }

    /**
     * 提交更换成功后
     *
     * @param response
     */
    public void onReplaceSuccess(JSONObject response) throws JSONException {
        ToastUtil.showShort(PhoneReplaceActivity.this, response.get("msg") + "");
        // 结束所有activity
        MainApplication.getInstance().finishAllActivities();
        PreferenceHelper.getInstance(this).putString("phoneNumber", phoneInput.getText().toString());
        // getString throws JSONException if "pkregister" is absent; the phone number is already
        // saved by then, and the userId, isLogin, MainActivity and service steps are skipped.
        PreferenceHelper.getInstance(PhoneReplaceActivity.this).putString("userId", response.getString("pkregister"));
        // Marks the user as logged out even though userId now holds the new value.
        PreferenceHelper.getInstance(PhoneReplaceActivity.this).putBoolean("isLogin", false);
        Intent intent = new Intent(PhoneReplaceActivity.this, MainActivity.class);
        startActivity(intent);
        startService(new Intent(this, MQTTService.class));
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(String errorMessage) {
        // onError, onProgress and onSuccess share these steps: show the text ("null" when it is
        // null, because of the + ""), stop the countdown, restore the button label and allow
        // another code request.
        ToastUtil.showShort(PhoneReplaceActivity.this, errorMessage + "");
        timer.cancel();
        codeButton.setText("获取验证码");
        canSendCode = true;
    }

    @Override
    public void onProgress(String curContent) {
        ToastUtil.showShort(PhoneReplaceActivity.this, curContent + "");
        timer.cancel();
        codeButton.setText("获取验证码");
        canSendCode = true;
    }

    @Override
    public void onSuccess(String content) {
        ToastUtil.showShort(PhoneReplaceActivity.this, content + "");
        timer.cancel();
        codeButton.setText("获取验证码");
        canSendCode = true;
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
