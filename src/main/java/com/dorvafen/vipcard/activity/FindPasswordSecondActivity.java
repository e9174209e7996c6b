/*
 * Collects a new password twice and, when the two match, submits it together with the phone number
 * stored in preferences and the device UUID. The request is built as an enroll request when the
 * intent's type is 1, or as a password-login request when it is 2. The title text and the type
 * both come from the launching intent. The request is posted with a ResetPasswordCallback built
 * from this activity. The onError, onProgress and onSuccess overrides each toast their message,
 * and onFinish closes all activities, stores isLogin as false and opens MainActivity.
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

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.DeviceUuid;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.ToastUtil;

import java.util.HashMap;

public class FindPasswordSecondActivity extends NetworkBaseActivity implements View.OnClickListener{
	private EditText passwordEdit,confirmEdit;
	private Button submitButton;
	private TextView titleText;
	MessageDispatcher handler;
	/**
	 * Picks the request that resetPassword builds: 1 builds an enroll request and 2 a
	 * password-login request. initViews overwrites it from the "type" extra, which defaults to 1.
	 */
	private int type=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password_second);
		initViews();
		initListeners();
		
	}
	
	private void initViews(){
		passwordEdit=(EditText)findViewById(R.id.password_set_first_new_password);
		confirmEdit=(EditText)findViewById(R.id.password_set_first_confirm_password);
		submitButton=(Button)findViewById(R.id.password_set_first_submit);
		titleText=(TextView)findViewById(R.id.title_bar_title);
		// The title font is loaded from the bundled assets again on every creation of this screen.
		Typeface typeface=Typeface.createFromAsset(getAssets(), "fonts/zhs.ttf");
		titleText.setTypeface(typeface);
		handler=new MessageDispatcher(this);
		
		titleText.setText(getIntent().getStringExtra("tv_title"));
		type=getIntent().getIntExtra("type", 1);
	}
	
	private void initListeners(){
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.password_set_first_submit:
				String newPassword=passwordEdit.getText().toString();
				String confirmPassword=confirmEdit.getText().toString();
				// Empty fields and mismatches share one path, so the same toast appears and both
				// fields are cleared. For example, "abc" against "abd" and "" against "abc" both
				// end here, and the user must retype both fields.
				if(TextUtils.isEmpty(newPassword)||TextUtils.isEmpty(confirmPassword)||!newPassword.equals(confirmPassword)){
					ToastUtil.showShort(FindPasswordSecondActivity.this, "两次密码不一致！");
					passwordEdit.setText("");
					confirmEdit.setText("");
					return;
				}
				// If "phoneNumber" was never stored, the empty default is what gets sent as the
				// phone.
				String phoneNumber = PreferenceHelper.getInstance(this).getString("phoneNumber", "");
				resetPassword(phoneNumber, confirmPassword);
				break;
			default:
				break;
		}
	}
	
	private void resetPassword(String phone, String newPassword){
		HashMap params = new HashMap<String, Object>();
		// For any type other than 1 or 2, the empty map created above is posted unchanged.
		if (type==1) {
			params = ApiParams.enroll(DeviceUuid.getDeviceUuid(this), phone, newPassword);
		}else if (type==2) {
			params = ApiParams.loginByPassword(DeviceUuid.getDeviceUuid(this), phone, newPassword);
		}
		// The Message handed to the callback is created blank, with no fields set here.
		Message message = new Message();
		postRequestWithLoading(params,true, new ResetPasswordCallback(this, message));
	}

	@Override
	public void onFinish() {
		// Every open activity is closed and the login flag is cleared before MainActivity starts,
		// so the user lands on the main screen logged in.
		MainApplication.getInstance().finishAllActivities();
		PreferenceHelper.getInstance(this).putBoolean("isLogin", false);
		startActivity(new Intent(this,MainActivity.class));
	}

	@Override
	public void onError(String message) {
		// Appending "" turns a null message into the text "null" rather than passing null to the
		// toast.
		ToastUtil.showShort(this, message + "");
	}

	@Override
	public void onProgress(String message) {
		ToastUtil.showShort(this, message + "");
	}

	@Override
	public void onSuccess(String message) {
		ToastUtil.showShort(this, message + "");
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics sessions are resumed and paused in step with this activity's own lifecycle.
		Analytics.resumeSession(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pauseSession(this);
	}
}
