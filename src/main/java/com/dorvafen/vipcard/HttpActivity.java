/*
 * Base activity that registers itself with MainApplication for its lifetime and offers two request
 * helpers. Both take a map whose "action" value is the target URL and whose other non-null entries
 * become parameters. Both check connectivity first and, when offline, report failure through the
 * callback without sending anything. postRequest encrypts every parameter with the key from
 * ApiParams.aesKey and adds encrypted identity fields, while getRequest sends values as plain
 * strings.
 */
package com.dorvafen.vipcard;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.AesCrypto;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.DeviceUuid;
import com.dorvafen.vipcard.utils.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * NetworkBaseActivity的网络请求，用于需要Fragment的Activity（support FragmentActivity）
 */
public class HttpActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with removeActivity in onDestroy, so the application's list holds only live
		// activities.
		MainApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.getInstance().removeActivity(this);
	}

	/**
	 * Empty default that subclasses override.
	 */
	@Override
	public void onClick(View view) {
	}

	public void onLeftClick() {
	}

	/**
	 * 加密的POST请求，与NetworkBaseActivity.postRequestWithLoading相同
	 * @param map 键"action"对应的值为请求的url
	 */
	public void postRequest(HashMap<String, Object> map, Boolean isShowLoading, HttpCallback<Object> callBack) {
		if (map == null) {
			return;
		}
		// Offline, there is no request and no loading dialog, and the failure carries error code
		// 0.
		if (!CommonUtils.isNetworkAvailable(this)) {
			callBack.onFailure(new Throwable("network connection is failed"), 0, "network connection is failed");
			return;
		}
		// The same millisecond string is sent as timeStamp and put before password values.
		String timeStamp = System.currentTimeMillis() + "";
		String key = ApiParams.aesKey();
		AjaxParams encodeParams = new AjaxParams();
		// The identity fields always go in first: the stored phone number and user id (an empty
		// string when missing), the device id and the timestamp, all encrypted with the same key.
		encodeParams.put("phoneno", AesCrypto.encrypt(PreferenceHelper.getInstance(this).getString("phoneNumber", ""), key));
		encodeParams.put("userId", AesCrypto.encrypt(PreferenceHelper.getInstance(this).getString("userId", ""), key));
		encodeParams.put("cpuid", AesCrypto.encrypt(DeviceUuid.getDeviceUuid(this), key));
		encodeParams.put("timeStamp", AesCrypto.encrypt(timeStamp, key));
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			if (entry.getValue() == null || "action".equals(entry.getKey())) {
				continue;
			}
			// Password values get the timestamp put in front before encryption. With timeStamp T
			// and value "abc", the encrypted text is T + "abc", while other values are encrypted
			// as their plain string form.
			boolean password = "loginpassword".equals(entry.getKey()) || "paypassword".equals(entry.getKey());
			encodeParams.put(entry.getKey(), AesCrypto.encrypt((password ? timeStamp : "") + entry.getValue(), key));
		}
		// The dialog is skipped when the activity is already finishing.
		if (isShowLoading && !isFinishing()) {
			LoadingDialog.showLoading(this);
		}
		// String.valueOf turns the action value into the URL string.
		new FinalHttp().post(String.valueOf(map.get("action")), encodeParams, callBack);
	}

	/**
	 * 不加密的GET请求
	 * @param map 键"action"对应的值为请求的url
	 */
	public void getRequest(HashMap<String, Object> map, Boolean isShowLoading, HttpCallback<Object> callBack) {
		if (map == null) {
			return;
		}
		if (!CommonUtils.isNetworkAvailable(this)) {
			callBack.onFailure(new Throwable("network connection is failed"), 0, "network connection is failed");
			return;
		}
		AjaxParams params = new AjaxParams();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			if (entry.getValue() != null && !"action".equals(entry.getKey())) {
				// Values are sent unencrypted as their string form, and null values and the
				// "action" key are left out.
				params.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (isShowLoading && !isFinishing()) {
			LoadingDialog.showLoading(this);
		}
		new FinalHttp().get(String.valueOf(map.get("action")), params, callBack);
	}
}
