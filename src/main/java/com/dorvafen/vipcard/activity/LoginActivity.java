/*
 * Offers the login screen's entry choices: a login button, a no-login path and two replacement
 * flows reached from text links. The "flag" extra this screen was started with is passed on to
 * UserLoginActivity. Only that path finishes this screen. The other three open their activity on
 * top and keep this one on the back stack.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;

public class LoginActivity extends NetworkBaseActivity implements View.OnClickListener{
	private Button noLoginButton,loginButton;
	private TextView phoneReplaceText,oldReplaceText;
	/**
	 * Read from the "flag" extra, defaulting to 0, and only forwarded to UserLoginActivity.
	 */
	private int flag=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		initListeners();
	}
	private void initViews(){
		flag=getIntent().getIntExtra("flag", 0);
		phoneReplaceText=(TextView) findViewById(R.id.login_phone_replace);
		oldReplaceText=(TextView) findViewById(R.id.login_old_replace);
		noLoginButton=(Button) findViewById(R.id.login_no_login);
		// The login button is found by the password_set_first_submit id, which is the id onClick
		// matches for the login path.
		loginButton=(Button) findViewById(R.id.password_set_first_submit);
	}
	private void initListeners(){
		noLoginButton.setOnClickListener(this);
		oldReplaceText.setOnClickListener(this);
		phoneReplaceText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// There is no default case, so clicks from any other view do nothing.
		switch(v.getId()){
		case R.id.password_set_first_submit:
			Intent intent=new Intent(this,UserLoginActivity.class);
			intent.putExtra("flag", flag);
			startActivity(intent);
			// Finishing here means going back from UserLoginActivity skips this screen.
			finish();
			break;
		case R.id.login_no_login:
			startActivity(new Intent(LoginActivity.this,NewNoLoginActivity.class));
			break;
		case R.id.login_phone_replace:
			startActivity(new Intent(LoginActivity.this,PhoneReplaceActivity.class));
			break;
		case R.id.login_old_replace:
			startActivity(new Intent(LoginActivity.this,OldReplaceFristActivity.class));
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics sessions follow this activity's resume and pause.
		Analytics.resumeSession(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pauseSession(this);
	}
}
