/*
 * Second half of the phone-number replacement flow, first screen: it collects an old phone number,
 * a new value and a password, checks them locally, and when the network is reachable passes only
 * the new value to an SmsCodeSender whose callback is an OldReplaceEmailListener bound to this
 * activity. requestChange builds one of two parameter maps from the device UUID and the three
 * inputs and posts it with a loading indicator. onFinish opens OldReplaceSecondActivity. initViews
 * must run before initListeners because the listeners attach to the views it binds.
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

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.utils.DeviceUuid;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.SmsCodeSender;
import com.dorvafen.vipcard.utils.ToastUtil;

import java.util.HashMap;

public class OldReplaceFristActivity extends NetworkBaseActivity implements View.OnClickListener {

	MessageDispatcher handler;
	private TextView clearHintButton;
	EditText newPhoneInput,oldPhoneInput,passwordInput;
	private Button submitButton;
	private TextView titleText;
	private SmsCodeSender smsSender;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.olderreplace_activity_first);
		initViews();
		initListeners();
	}
	
	public void initViews() {
		newPhoneInput = (EditText) findViewById(R.id.oldreplace1_input_new_phone); 
		oldPhoneInput = (EditText) findViewById(R.id.oldreplace_input_phone); 
		passwordInput = (EditText) findViewById(R.id.oldreplace_input_verify_code);
		submitButton = (Button) findViewById(R.id.old_replace_phone_submit_button);
		titleText = (TextView) findViewById(R.id.tvTitleText);
		clearHintButton = (TextView) findViewById(R.id.oldreplace_verify_code_clear_hint);
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/zhs.ttf");
		titleText.setTypeface(face);
		// The dispatcher is tied to this activity and created here, before any listener or request
		// can run.
		handler = new MessageDispatcher(this);
	}

	public void initListeners() {
		submitButton.setOnClickListener(this);
		clearHintButton.setOnClickListener(this);
		smsSender = new SmsCodeSender();
		// The sender exists only after initListeners, so submitChange must not run before onCreate
		// has finished.
		smsSender.setCallback(new OldReplaceEmailListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.old_replace_phone_submit_button:
			submitChange();
			break;
			
		case R.id.oldreplace_verify_code_clear_hint:
			// The toggle acts only while the hint still asks for the login password: it switches
			// the prompt to the pay password and hides this button, so it cannot fire a second
			// time.
			String hintString = passwordInput.getHint().toString();
			if ("请输入登陆密码".equals(hintString)) {
				passwordInput.setHint("请输入支付密码");
				clearHintButton.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	private void submitChange() {
		// The old number must be non-empty and at least 11 characters, while the new value and the
		// password only need to be non-empty; for example a 10-character old number fails here and
		// reaches the length toast below.
		if (!TextUtils.isEmpty(oldPhoneInput.getText().toString()) && oldPhoneInput.getText().toString().length() >= 11
				&& !TextUtils.isEmpty(newPhoneInput.getText().toString())
				&& !TextUtils.isEmpty(passwordInput.getText().toString())) {
			if (!CommonUtils.isNetworkAvailable(OldReplaceFristActivity.this)) {
				ToastUtil.showShort(OldReplaceFristActivity.this, "");
			} else {
				// The old phone and the password are not sent at this step; only the new value
				// goes to the sender.
				smsSender.checkEmail(newPhoneInput.getText().toString());
			}
		}else {
			// The branches test the fields in the same order as the combined condition, so the
			// first failing field picks the message, and the final else covers an empty password.
			if (TextUtils.isEmpty(oldPhoneInput.getText().toString())) {
				Toast.makeText(this, "请输入旧手机号", Toast.LENGTH_SHORT).show();
			} else if(oldPhoneInput.getText().toString().length() < 11) {
				Toast.makeText(this, "请输入旧手机号", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(newPhoneInput.getText().toString())) {
				Toast.makeText(this,"", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(this,"", Toast.LENGTH_SHORT).show();
			}
	}
	}
	


	/**
	 * type 选择请求参数：1 为 checkUpdate，2 为 checkOldPhoneNo
	 */
	final void requestChange(int type, String oldPhone, String password, String newPhone) {
		// If type is neither 1 nor 2, this empty map is what gets posted.
		HashMap<String, Object> param = new HashMap<String, Object>();

		if (type == 1) {
			param = ApiParams.checkUpdate(DeviceUuid.getDeviceUuid(this), oldPhone, password, newPhone);
		} else if (type == 2) {
			param = ApiParams.checkOldPhoneNo(DeviceUuid.getDeviceUuid(this), oldPhone, password, newPhone);
		}
		Message message = new Message();
		
		postRequestWithLoading(param, true, new OldReplaceRequestCallBack(this,
				message));
	}



	@Override
	public void onFinish() {
		
		// The second screen is started without finishing this one, so Back returns here.
		Intent intent = new Intent(this, OldReplaceSecondActivity.class);
		startActivity(intent);
		
	}

	@Override
	public void onError(String msg) {
		// Concatenating with "" turns a null msg into the text "null" instead of throwing.
		ToastUtil.showShort(this, msg+"");
	}

	@Override
	public void onProgress(String msg) {
		ToastUtil.showShort(this, msg+"");
	}

	@Override
	public void onSuccess(String msg) {
		ToastUtil.showShort(this, msg+"");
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
