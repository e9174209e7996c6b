/*
 * Registers a new user from a phone number, an SMS code and an identity card number. The send-code
 * button checks the phone length, starts a countdown and requests a code with type 1. The register
 * button, when the protocol is agreed, validates the three fields and the network, then hands the
 * card number to idCardVerifier, whose callback is a NewNoLoginEmailListener. requestCode builds
 * type 1 or type 2 parameters and posts them with a callback that carries the type and a fresh
 * Message. onCodeSent and onVerifySuccess handle good replies, while onError, onProgress and
 * onSuccess cancel the countdown and restore the send button.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.service.MQTTService;
import com.dorvafen.vipcard.utils.DeviceUuid;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.SmsCodeSender;
import com.dorvafen.vipcard.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewNoLoginActivity extends NetworkBaseActivity {

	private TextView titleView;

	EditText phoneEdit;

	EditText codeEdit;

	EditText idCardEdit;

	TextView sendCodeButton;

	private TextView protocolLink;

	private CheckBox agreeCheck;

	private Button registerButton;

	MessageDispatcher resultHandler;

	/**
	 * Receives the card number from checkAndRegister and reports to the NewNoLoginEmailListener
	 * set in initViews.
	 */
	private SmsCodeSender idCardVerifier;

	/**
	 * One timer per activity, built with 59000 and 1000. It is started on send and cancelled on
	 * any error, progress or success reply.
	 */
	private NewNoLoginCountDownTimer countDownTimer = new NewNoLoginCountDownTimer(this, 59000, 1000);

	boolean canSendCode = true;

	/**
	 * Starts true, so the register button works before the protocol screen is ever opened. Result
	 * code 10 from that screen clears it.
	 */
	boolean agreed = true;

	private Boolean registering = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resizes the window for the keyboard and keeps the keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_new_register);
		initViews();
		initListeners();
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.reg_ediphone);
		codeEdit = (EditText) findViewById(R.id.reg_edicode);
		idCardEdit = (EditText) findViewById(R.id.reg_ediIdCard);
		titleView = (TextView) findViewById(R.id.titleView);
		sendCodeButton = (TextView) findViewById(R.id.btn_send_code_register);
		protocolLink = (TextView) findViewById(R.id.txt_protocol_link_register);
		agreeCheck = (CheckBox) findViewById(R.id.check_agree_register);
		registerButton = (Button) findViewById(R.id.btn_do_register);
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/zhs.ttf");
		titleView.setTypeface(typeFace);
		resultHandler = new MessageDispatcher(this);
		idCardVerifier = new SmsCodeSender();
		idCardVerifier.setCallback(new NewNoLoginEmailListener(this));
	}

	private void initListeners() {
		sendCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		protocolLink.setOnClickListener(this);
		agreeCheck.setOnCheckedChangeListener(new NewNoLoginCheckListener(
				NewNoLoginActivity.this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_send_code_register:
			// 获取验证码

			registering = false;
			if (TextUtils.isEmpty(phoneEdit.getText().toString())
					|| phoneEdit.getText().toString().trim().length() != 11) {
				ToastUtil.showShort(NewNoLoginActivity.this, "请输入正确的手机号");
				break;
			}

			// While canSendCode is false, a valid phone passes the check but nothing is sent and
			// the timer is not restarted.
			if (canSendCode) {
				// The countdown starts before the request goes out, so a failed request relies on
				// the reset done in onError.
				countDownTimer.start();
				requestCode(1, phoneEdit.getText().toString(), idCardEdit
						.getText().toString(), codeEdit.getText().toString());
			}
			break;

		case R.id.btn_do_register:
			if (agreed) {
				registering = true;
				checkAndRegister();
			} else {
				registering = false;
				ToastUtil.showShort(NewNoLoginActivity.this, "您尚未同意注册协议！");
			}
			break;

		case R.id.txt_protocol_link_register:
			startActivityForResult(new Intent(NewNoLoginActivity.this,
					ProtocolActivity.class), 11);
			break;

		default:
			break;
		}
	}

	/** 校验输入后进行身份证验证 */
	private void checkAndRegister() {

		// Checks run in a fixed order: phone, card number, then code. The first missing one is
		// toasted and stops the flow. The network is checked last, so no verification starts while
		// offline.
		if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			ToastUtil.showShort(NewNoLoginActivity.this, "请输入手机号");

			return;
		}

		if (TextUtils.isEmpty(idCardEdit.getText().toString())) {
			ToastUtil.showShort(NewNoLoginActivity.this, "请输入身份证号");

			return;
		}
		if (TextUtils.isEmpty(codeEdit.getText().toString())) {
			ToastUtil.showShort(NewNoLoginActivity.this, "请输入验证码");
			return;
		}

		if (!CommonUtils.isNetworkAvailable(NewNoLoginActivity.this)) {
			ToastUtil
					.showShort(NewNoLoginActivity.this, "网络连接失败，请重试");
			return;
		}

		idCardVerifier.checkEmail(idCardEdit.getText().toString()); // 身份证在线验证

	}

	/** type 请求类型（1=获取验证码 2=注册） */
	final void requestCode(int type, String phoneNum, String idCard,
			String code) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// Type 1 asks for a code by device id and phone. Any type other than 1 or 2 posts an empty
		// parameter map.
		if (type == 1) {
			hashMap = ApiParams.gainAchieveByDevice(
					DeviceUuid.getDeviceUuid(NewNoLoginActivity.this),
					phoneNum, 1);
		} else if (type == 2) {
			hashMap = ApiParams.checkRegister(
					DeviceUuid.getDeviceUuid(NewNoLoginActivity.this),
					phoneNum, idCard, code);
		}

		Message msg = new Message();
		postRequestWithLoading(hashMap, true, new NewNoLoginRequestCallBack(
				NewNoLoginActivity.this, type, msg));

	}

	/** 验证码发送成功 */
	public void onCodeSent(JSONObject data) throws JSONException {
		// what 0 is sent to resultHandler before the server's "msg" text is toasted. data.get
		// throws JSONException when "msg" is missing, and this method passes that on.
		Message message = new Message();
		message.what = 0;
		resultHandler.sendMessage(message);
		ToastUtil.showShort(NewNoLoginActivity.this, data.get("msg") + "");

	}

	public void onVerifySuccess(JSONObject data) throws JSONException {

		// 验证成功，进入设置登陆密码页面
		ToastUtil.showShort(NewNoLoginActivity.this, data.get("msg") + "");

		Intent toSetPsw = new Intent();
		toSetPsw.putExtra("tv_title", "设置登陆密码");
		toSetPsw.putExtra("type", 1);
		toSetPsw.setClass(NewNoLoginActivity.this,
				FindPasswordSecondActivity.class);
		startActivity(toSetPsw);

		PreferenceHelper.getInstance(NewNoLoginActivity.this).putString(
				"phoneNumber", phoneEdit.getText().toString());

		// 启动MQTT服务
		startService(new Intent(NewNoLoginActivity.this, MQTTService.class));

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onError(String error) {
		// No super call here either. All three reply handlers share the same reset: toast, cancel
		// the timer, restore the button text and allow another send.
		ToastUtil.showShort(NewNoLoginActivity.this, error + "");

		countDownTimer.cancel();
		sendCodeButton.setText("获取验证码");
		canSendCode = true;

	}

	@Override
	public void onProgress(String content) {
		ToastUtil.showShort(NewNoLoginActivity.this, content + "");

		countDownTimer.cancel();
		sendCodeButton.setText("获取验证码");
		canSendCode = true;

	}

	@Override
	public void onSuccess(String msg) {
		ToastUtil.showShort(NewNoLoginActivity.this, msg + "");

		countDownTimer.cancel();
		sendCodeButton.setText("获取验证码");
		canSendCode = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 11, the protocol screen, is handled. Result 8 ticks the box and
		// agrees, 10 unticks it and disagrees, and any other result leaves both as they were.
		switch (requestCode) {
		case 11:
			switch (resultCode) {
			case 8:
				agreeCheck.setChecked(true);
				agreed = true;
				break;
			case 10:
				agreeCheck.setChecked(false);
				agreed = false;
				break;
			default:
				break;
			}
			break;
		default:
			break;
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
	};

}
