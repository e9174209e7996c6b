/*
 * Replaces the phone number in two actions on one screen: the send-code link starts a countdown
 * and posts a type 1 code request for the entered number, and submit checks the fields and posts a
 * type 2 update carrying the number and the typed code. Both requests go through postRequest with
 * a LoginResultCallBack that is given the type and this activity. onError, onProgress and
 * onSuccess each cancel the countdown, clear the link text and set canSendCode back to true, so
 * another code can be requested.
 */
package com.dorvafen.vipcard.activity;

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
import com.dorvafen.vipcard.utils.DeviceUuid;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OldReplaceSecondActivity extends NetworkBaseActivity implements View.OnClickListener {
	private Button submitButton;
	private TextView titleText;
	MessageDispatcher handler;
	TextView sendCodeText;
	EditText newPhoneInput;
	private EditText codeInput;
	/**
	 * Built in the field initializer with this activity, a total of 59000 ms and a step of 1000
	 * ms.
	 */
	private CodeCountDownTimer countDownTimer = new CodeCountDownTimer(this,
			59000, 1000);
	/**
	 * Gates code requests; in this class only the three result callbacks set it, always to true.
	 */
	boolean canSendCode = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.olderreplace_activity_second);
		initViews();
		initListeners();
	}
	
	private void initViews() {
		newPhoneInput = (EditText) findViewById(R.id.olderreplace_input_phone);
		codeInput = (EditText) findViewById(R.id.olderreplace_input_verifyCode);
		sendCodeText = (TextView) findViewById(R.id.olderreplace_gain_verifyCode);
		submitButton = (Button) findViewById(R.id.olderreplace_phone_submit_button);
		titleText = (TextView) findViewById(R.id.tvTitleText);
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/zhs.ttf");
		titleText.setTypeface(face);
		handler = new MessageDispatcher(this);
	}

	private void initListeners() {
		sendCodeText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.olderreplace_gain_verifyCode:
			// Only emptiness is checked before sending a code; the 11-character rule applies only
			// on submit.
			if (TextUtils.isEmpty(newPhoneInput.getText().toString())) {
				ToastUtil.showShort(this, "请输入手机号");
			} else {
				if (canSendCode) {
					// The countdown starts before the request is posted, and the result callbacks
					// stop it again.
					countDownTimer.start();
					requestCode(1, newPhoneInput.getText().toString());
				}
			}
			break;
		case R.id.olderreplace_phone_submit_button:
			submitChange();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks run in order: empty number, then empty code, then trimmed length under 11; for
	 * example "  1380000" trims to 7 characters and is rejected.
	 */
	private void submitChange() {
		if (TextUtils.isEmpty(newPhoneInput.getText().toString())) {
			ToastUtil.showShort(this, "请输入手机号");
		} else if (TextUtils.isEmpty(codeInput.getText().toString())) {
			ToastUtil.showShort(this, "");
		} else if (newPhoneInput.getText().toString().trim().length() < 11) {
			ToastUtil.showShort(this, "请输入正确的手机号");
		} else {
			requestCode(2, newPhoneInput.getText().toString());
		}
	}

	/**
	 * 
	 * @param type
	 *            =1时获取验证码 =2更换手机号
	 */
	private void requestCode(int type, String phone) {
		HashMap<String, Object> param = new HashMap<String, Object>();

		if (type == 1) {
			// The phone comes from the argument, while the literal 3 is passed through unchanged.
			param = ApiParams.gainAchieveByDevice(
					DeviceUuid.getDeviceUuid(this), phone, 3);
		} else if (type == 2) {
			// The code is read straight from the input field, not from a parameter.
			param = ApiParams.updatePhoneNo(DeviceUuid.getDeviceUuid(this),
					phone, codeInput.getText().toString());
		}
		Message message = new Message();
		postRequest(param, new LoginResultCallBack(this, type, message));
	}



	/**
	 * Sends a message with what set to 0 to the dispatcher, then shows the response's "msg" field;
	 * JSONObject.get throws JSONException when that key is absent.
	 */
	public void onCodeSent(JSONObject data) throws JSONException {
		Message message = new Message();
		message.what = 0;
		handler.sendMessage(message);
		ToastUtil.showShort(this, data.get("msg") + "");
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onError(String msg) {
		ToastUtil.showShort(this, msg+"");
		countDownTimer.cancel();
		sendCodeText.setText("");
		canSendCode = true;

		
	}

	@Override
	public void onProgress(String msg) {
		ToastUtil.showShort(this, msg+"");
		countDownTimer.cancel();
		sendCodeText.setText("");
		canSendCode = true;

	}

	@Override
	public void onSuccess(String msg) {
		ToastUtil.showShort(this, msg+"");
		countDownTimer.cancel();
		sendCodeText.setText("");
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
