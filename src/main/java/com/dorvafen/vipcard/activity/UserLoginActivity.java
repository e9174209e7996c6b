/*
 * Signs a user in with a username and password and, once a login completes, replaces the activity
 * stack with the main screen. Setup reads the "flag" extra, restores the saved username and
 * remember-me state from preferences, and then routes clicks on the button and the two text links
 * to onClick. A login click stores the trimmed username if remember-me is checked, requires both
 * fields to be non-empty, and posts a login request that includes the device UUID through the base
 * class's loading request helper. Results arrive through the overridden onFinish, onError,
 * onProgress and onSuccess hooks, and analytics sessions follow onResume and onPause.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.service.MQTTService;
import com.dorvafen.vipcard.utils.DeviceUuid;
import com.dorvafen.vipcard.utils.MessageDispatcher;
import com.dorvafen.vipcard.utils.ToastUtil;

import java.util.HashMap;

public class UserLoginActivity extends NetworkBaseActivity {
	private EditText passwordEdit;// 密码编辑框
	EditText usernameEdit; // 用户名编辑框
	MessageDispatcher handler;
	private Button loginButton;
	private TextView brandText;
	private CheckBox rememberCheck; // 记住用户名的复选框
	private TextView findPasswordText; // 找回密码按钮
	private TextView registerText;
	private int flag;

	/**
	 * Preference keys shared by initViews, which reads them, and the login click, which rewrites
	 * the username.
	 */
	private final String userNameKey = "user_name";
	private final String rememberKey = "remember_user";

	/**
	 * initViews must run before initListeners, because the listeners attach to the views that
	 * initViews looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
		readIntentFlag();
		initViews();// 初始化控件
		initListeners();// 初始化监听器
	}

	/**
	 * Stays 0 when the launching intent carries no "flag" extra.
	 */
	private void readIntentFlag() {
		flag = getIntent().getIntExtra("flag", 0);
	}

	private void initViews() {
		// 初始化控件及其属性
		passwordEdit = (EditText) findViewById(R.id.userpassword_login_edittext);
		usernameEdit = (EditText) findViewById(R.id.username_login_edittext);
		loginButton = (Button) findViewById(R.id.user_login_button);
		brandText = (TextView) findViewById(R.id.login_textview);
		findPasswordText = (TextView) findViewById(R.id.forget);
		rememberCheck = (CheckBox) findViewById(R.id.remember_pressword);
		registerText = (TextView) findViewById(R.id.new_register);
		// Only the brand title gets this asset font; the other views keep their layout fonts.
		Typeface fontFace = Typeface.createFromAsset(getAssets(),
				"fonts/zhs.ttf");
		brandText.setTypeface(fontFace);

		// 读取用户名
		handler = new MessageDispatcher(this);
		// The defaults of "" and false mean a first launch shows an empty username field and an
		// unchecked box.
		String userName = PreferenceHelper.getInstance(this).getString(
				userNameKey, "");
		Boolean rememberUser = PreferenceHelper.getInstance(this)
				.getBoolean(rememberKey, false);

		usernameEdit.setText(userName);// 显示存储的用户名
		rememberCheck.setChecked(rememberUser);
	}

	private void initListeners() {
		// 初始化监听器
		loginButton.setOnClickListener(this);
		findPasswordText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		// Remember-me toggles are handled by a separate listener object that is given this
		// activity, not by onClick.
		RememberUserListener rememberUserListener = new RememberUserListener(
				this);
		rememberCheck.setOnCheckedChangeListener(rememberUserListener);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.user_login_button:// 登录
			// The name is saved before the empty-field check, so with the box checked, an attempt
			// with a blank username still stores "".
			if (rememberCheck.isChecked()) {// 如果记住用户名
				PreferenceHelper.getInstance(UserLoginActivity.this).putString(
						userNameKey, usernameEdit.getText().toString().trim());
			}
			// The check runs on untrimmed text, so a username of only spaces passes it.
			if (TextUtils.isEmpty(passwordEdit.getText().toString())
					|| TextUtils.isEmpty(usernameEdit.getText().toString())) {
				Toast.makeText(UserLoginActivity.this, "请输入完整信息",
						Toast.LENGTH_SHORT).show();
			} else {
				// The request sends the untrimmed username, while the saved copy above is trimmed.
				login(usernameEdit.getText().toString(), passwordEdit.getText()
						.toString());
			}
			break;
		case R.id.forget:
			startActivity(new Intent(this, FindPasswordFristActivity.class));
			// 找回密码
			break;
		case R.id.new_register: // 切换记住用户名
			if (rememberCheck.isChecked()) {
				rememberCheck.setChecked(false);
			} else {
				rememberCheck.setChecked(true);
			}
			break;
		}
	}

	private void login(String username, String password) {
		// The request parameters combine the device UUID with the entered credentials.
		HashMap params = ApiParams.login(DeviceUuid.getDeviceUuid(this), username,
				password);
		final Message msg = new Message();
		postRequestWithLoading(params, true, new LoginCallBack(this, msg));
	}

	@Override
	public void onFinish() {
		// All tracked activities are finished before MainActivity starts, so Back from the main
		// screen does not return to this login.
		MainApplication.getInstance().finishAllActivities();
		startActivity(new Intent(this, MainActivity.class));
		PreferenceHelper.getInstance(this).putBoolean("isLogin", false);
		// 存储电话号码
		PreferenceHelper.getInstance(this).putString("phoneNumber",
				usernameEdit.getText().toString());
		startService(new Intent(this, MQTTService.class));
	}

	@Override
	public void onError(String msg) {
		// Appending "" turns a null message into the text "null" instead of passing null to the
		// toast helper.
		ToastUtil.showShort(this, msg + "");

	}

	@Override
	public void onProgress(String progress) {
		ToastUtil.showShort(this, "异常" + progress);
	}

	@Override
	public void onSuccess(String statusMessage) {
		ToastUtil.showShort(this, "失败" + statusMessage);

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
