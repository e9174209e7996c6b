/*
 * Runs the first step of password recovery, which collects a phone number, an SMS code and an
 * email address. Tapping the code view requests a code for the phone (step 1) and starts a
 * 59-second countdown. Tapping next checks the inputs and the network, then passes the email to
 * SmsCodeSender, whose result goes to EmailCheckCallback. requestStep sends either step through
 * FindPasswordStepCallback. onStep2Success opens FindPasswordSecondActivity and saves the phone
 * number. The error, progress and success hooks each cancel the countdown and let a new code be
 * requested.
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

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.DeviceUuid;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.SmsCodeSender;
import com.dorvafen.vipcard.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordFristActivity extends NetworkBaseActivity implements
		View.OnClickListener {

	private TextView headerText;
	TextView sendCodeView;
	EditText phoneInput;
	EditText codeInput;
	EditText emailInput;
	private Button submitButton;
	private SmsCodeSender smsSender;

	MessageDispatcher handler;
	/**
	 * Runs for 59 seconds and ticks once a second.
	 */
	private FindPasswordCountDownTimer countDown = new FindPasswordCountDownTimer(
			this, 59 * 1000, 1000);
	/**
	 * Checked before a code request is sent. The error, progress and success hooks below set it
	 * back to true.
	 */
	boolean canSend = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_step);

		initViews();
		initListeners();
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		sendCodeView = (TextView) findViewById(R.id.show_time);
		headerText = (TextView) findViewById(R.id.register_tip);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		codeInput = (EditText) findViewById(R.id.verify_input);
		emailInput = (EditText) findViewById(R.id.password_input);

		submitButton = (Button) findViewById(R.id.next_step);

		Typeface typeface = Typeface
				.createFromAsset(getAssets(), "fonts/zhs.ttf");
		headerText.setTypeface(typeface);

		handler = new MessageDispatcher(this);
		smsSender = new SmsCodeSender();
		// The result of the email check goes to EmailCheckCallback, which is given this activity.
		smsSender.setCallback(new EmailCheckCallback(this));
	}

	private void initListeners() {
		submitButton.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.show_time:
			// With an empty phone field, only a toast is shown: no countdown and no request.
			if (TextUtils.isEmpty(phoneInput.getText().toString()))
				ToastUtil.showShort(FindPasswordFristActivity.this, "请输入手机号");
			else {
				if (canSend) {
					// The countdown starts before the request goes out, and the hooks below cancel
					// it if the response ends in error.
					countDown.start();
					requestStep(1, phoneInput.getText().toString(), "", "");
				}
			}
			break;
		case R.id.next_step:
			submitForm();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the phone, code and email fields, then the network, in that order. The first failure
	 * shows a toast and stops. Only when all pass is the email checked. This method does not call
	 * requestStep itself.
	 */
	private void submitForm() {
		if (TextUtils.isEmpty(phoneInput.getText().toString())) {
			ToastUtil.showShort(FindPasswordFristActivity.this, "请输入手机号");
			return;
		}
		if (TextUtils.isEmpty(codeInput.getText().toString())) {
			ToastUtil.showShort(FindPasswordFristActivity.this, "");
			return;
		}
		if (TextUtils.isEmpty(emailInput.getText().toString())) {
			ToastUtil.showShort(FindPasswordFristActivity.this, "请输入邮箱地址");
			return;
		}

		if (!CommonUtils.isNetworkAvailable(this)) {
			ToastUtil.showShort(FindPasswordFristActivity.this, "");
			return;
		}
		smsSender.checkEmail(emailInput.getText().toString());
	}

	/**
	 * Step 1 sends the device UUID, the phone and the constant 2. Step 2 sends the device UUID,
	 * phone, email and code. Any other step value posts the empty map. The click handler calls
	 * step 1 with empty email and code.
	 */
	final void requestStep(int step, String phoneNo, String email,
			String validateCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (step == 1) {
			params = ApiParams.gainAchieveByDevice(
					DeviceUuid.getDeviceUuid(this), phoneNo,
					2);
		} else if (step == 2) {
			params = ApiParams.checkPassword(
					DeviceUuid.getDeviceUuid(this),
					phoneNo, email, validateCode);
		}

		// The Message is handed to the callback unfilled.
		Message msg = new Message();
		postRequestWithLoading(params, true, new FindPasswordStepCallback(this, step, msg));
	}

	/**
	 * Sends what 0 to the handler, then toasts the server's "msg". A response without "msg" throws
	 * JSONException.
	 */
	public void onStep1Success(JSONObject response) throws JSONException {
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
		ToastUtil.showShort(this, "" + response.get("msg"));

	}

	public void onStep2Success(JSONObject response) throws JSONException {
		ToastUtil.showShort(this, "" + response.get("msg"));
		Intent intent = new Intent();
		intent.putExtra("tv_title", "");
		intent.putExtra("type", 2);
		intent.setClass(this, FindPasswordSecondActivity.class);
		startActivity(intent);
		// The phone number is saved under "phoneNumber" after the next screen has been started.
		PreferenceHelper.getInstance(FindPasswordFristActivity.this).putString(
				"phoneNumber", phoneInput.getText().toString());
	}

	@Override
	public void onFinish() {
	}

	/**
	 * Cancels the countdown and clears the code view text so the user can request a new code
	 * straight away.
	 */
	@Override
	public void onError(String content) {
		ToastUtil.showShort(FindPasswordFristActivity.this, content + "");
		countDown.cancel();
		sendCodeView.setText("");
		canSend = true;
	}

	@Override
	public void onProgress(String content) {
		ToastUtil.showShort(FindPasswordFristActivity.this, content + "");
		countDown.cancel();
		sendCodeView.setText("");
		canSend = true;
	}

	@Override
	public void onSuccess(String content) {
		ToastUtil.showShort(FindPasswordFristActivity.this, content + "");
		countDown.cancel();
		sendCodeView.setText("");
		canSend = true;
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
