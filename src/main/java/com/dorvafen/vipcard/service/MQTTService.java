/*
 * Started service that sets up JPush delivery. On each start it reads the stored phone number,
 * initialises JPush, registers a custom notification layout under builder id 2 and sets the phone
 * number as the device's push alias. It cannot be bound, and when it is destroyed it starts itself
 * again.
 */
package com.dorvafen.vipcard.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.prefs.PreferenceHelper;

public class MQTTService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
        // Gives an empty string when no phone number has been saved.
        String phoneNumber = PreferenceHelper.getInstance(MQTTService.this).getString("phoneNumber", "");
        Log.e("", phoneNumber);
		// 同步极光推送；
		// 增加JPush推送；
		JPushInterface.init(MQTTService.this);

		// 指定定制的 Notification Layout
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
				MQTTService.this, R.layout.customer_notitfication_layout,
				R.id.icon, R.id.title, R.id.text);
		// 指定最顶层状态栏小图标
		builder.layoutIconDrawable = R.drawable.ic_launcher;
		builder.developerArg0 = "developerArg2";
		// Pushes that name builder id 2 are shown with the customer_notitfication_layout views for
		// icon, title and text.
		JPushInterface
				.setPushNotificationBuilder(
						2,
						builder);
        JPushInterface.setAlias(this,phoneNumber,null);
		super.onStart(intent, startId);
    }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, START_STICKY, startId);
	}

	@Override
	public void onDestroy() {

		/**
		 * 重启一个Service
		 */
		Intent intent = new Intent(this, MQTTService.class);
		// Starting the service from its own onDestroy brings it back after it is stopped.
		startService(intent);

	}
}
