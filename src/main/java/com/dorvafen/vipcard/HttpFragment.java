/*
 * Fragment-side helpers that send an encrypted form POST through FinalHttp. Each call first checks
 * connectivity and reports an offline failure straight to the callback. It then builds AjaxParams
 * with four common fields: the stored phone number, the stored user id, the device id and the
 * request timestamp, each AES-encrypted with ApiParams.aesKey(). After that it adds the caller's
 * map entries. postRequestWithLoading can show a loading dialog before posting, while postRequest
 * never does.
 */
package com.dorvafen.vipcard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.AesCrypto;
import com.dorvafen.vipcard.utils.DeviceUuid;
import com.dorvafen.vipcard.utils.LoadingDialog;
import com.dorvafen.vipcard.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class HttpFragment extends Fragment {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * A null map does nothing and never calls callBack. The fragment must be attached, because
	 * getActivity() supplies the preferences, the device id and the finishing check. isShowLoading
	 * is unboxed, so it must not be null.
	 */
	@SuppressLint("DefaultLocale")
	public void postRequestWithLoading(HashMap<String, Object> map,
			Boolean isShowLoading, final HttpCallback<Object> callBack) {
		if (map != null) {
			// When offline, failure is reported synchronously with status code 0. No request is
			// built and no loading dialog is shown.
			if (!CommonUtils.isNetworkAvailable(getActivity())) {
				callBack.onFailure(new Throwable(
						"network connection is failed"),
						0,
						"network connection is failed");
				return;
			}
			// finalhttp实例
			FinalHttp finalHttp = new FinalHttp();
			// 网络请求时间
			String timeStamp = System.currentTimeMillis() + "";
			// 加密后的请求参数
			AjaxParams encodeParams = new AjaxParams();
			// url地址
			String url = "";
			// 设置公用参数
			encodeParams.put("phoneno", AesCrypto.encrypt(
					PreferenceHelper.getInstance(getActivity()).getString(
							"phoneNumber", ""), ApiParams.aesKey()));
			encodeParams.put("userId", AesCrypto.encrypt(
					PreferenceHelper.getInstance(getActivity()).getString(
							"userId", ""), ApiParams.aesKey()));
			encodeParams.put("cpuid", AesCrypto.encrypt(
					DeviceUuid.getDeviceUuid(getActivity()),
					ApiParams.aesKey()));
			// This one timestamp string is sent encrypted here and is also prefixed to password
			// values below, so both carry the same value per request.
			encodeParams.put("timeStamp",
					AesCrypto.encrypt(timeStamp, ApiParams.aesKey()));

			// Entries are handled by key. "action" gives the URL and is not sent as a parameter.
			// Password keys are salted with the timestamp. Any other non-null value is encrypted
			// as its String.valueOf form, and null values are dropped. Without an "action" key,
			// url stays empty.
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				if ("action".equals(entry.getKey())) {
					url = String.valueOf(entry.getValue());
				} else if ("loginpassword".equals(entry.getKey())
						|| "paypassword".equals(entry.getKey())) {
					// A password is encrypted as timestamp followed by password. For example,
					// timestamp "1000" and password "abc" encrypt the text "1000abc".
					if (entry.getValue() != null) {
						encodeParams
								.put(String.valueOf(entry.getKey()),
										AesCrypto.encrypt(timeStamp
												+ String.valueOf(entry
														.getValue()),
												ApiParams.aesKey()));
					}
				} else {
					/**
					 * 值不为null放入参数
					 */
					if (entry.getValue() != null) {
						// 加密后的参数
						encodeParams
								.put(String.valueOf(entry.getKey()),
										AesCrypto.encrypt(String.valueOf(entry
												.getValue()),
												ApiParams.aesKey()));
					}
				}
			}
			Log.e("", url);
			/**
			 * 当前activity不处于finish状态时 才显示loading框
			 */
			if (isShowLoading && !getActivity().isFinishing()) {
				// Nothing in this method dismisses the dialog.
				LoadingDialog.showLoading(getActivity());
			}
			// FinalHttp posts asynchronously and reports to callBack. No timeout is set here,
			// whereas NetworkBaseActivity's loading variant sets 15 seconds.
			finalHttp.post(url, encodeParams, callBack);
		}
	}

	/**
	 * Builds the same request as postRequestWithLoading, but takes a plain AjaxCallBack and never
	 * shows a loading dialog.
	 */
	@SuppressLint("DefaultLocale")
	public void postRequest(HashMap<String, Object> map,
			final AjaxCallBack<Object> callBack) {
		if (map != null) {
			if (!CommonUtils.isNetworkAvailable(getActivity())) {
				callBack.onFailure(new Throwable(
						"network connection is failed"),
						0,
						"network connection is failed");
				return;
			}
			// finalhttp实例
			FinalHttp finalHttp = new FinalHttp();
			// 加密后的请求参数
			AjaxParams encodeParams = new AjaxParams();
			// url地址
			String url = "";
			// 网络请求时间
			String timeStamp = System.currentTimeMillis() + "";

			// 设置公用参数
			encodeParams.put("phoneno", AesCrypto.encrypt(
					PreferenceHelper.getInstance(getActivity()).getString(
							"phoneNumber", ""), ApiParams.aesKey()));
			encodeParams.put("userId", AesCrypto.encrypt(
					PreferenceHelper.getInstance(getActivity()).getString(
							"userId", ""), ApiParams.aesKey()));
			encodeParams.put("cpuid", AesCrypto.encrypt(
					DeviceUuid.getDeviceUuid(getActivity()),
					ApiParams.aesKey()));
			encodeParams.put("timeStamp",
					AesCrypto.encrypt(timeStamp, ApiParams.aesKey()));

			// Same key handling as in postRequestWithLoading: "action" becomes the URL, password
			// values are prefixed with the timestamp, and null values are skipped.
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				if ("action".equals(entry.getKey())) {
					url = String.valueOf(entry.getValue());
				} else if ("loginpassword".equals(entry.getKey())
						|| "paypassword".equals(entry.getKey())) {
					if (entry.getValue() != null) {
						encodeParams
								.put(String.valueOf(entry.getKey()),
										AesCrypto.encrypt(timeStamp
												+ String.valueOf(entry
														.getValue()),
												ApiParams.aesKey()));
					}
				} else {
					/**
					 * 值不为null放入参数
					 */
					if (entry.getValue() != null) {
						// 加密后的参数
						encodeParams
								.put(String.valueOf(entry.getKey()),
										AesCrypto.encrypt(String.valueOf(entry
												.getValue()),
												ApiParams.aesKey()));
					}
				}
			}
			Log.e("", url);
			finalHttp.post(url, encodeParams, callBack);

		}
	}
}
