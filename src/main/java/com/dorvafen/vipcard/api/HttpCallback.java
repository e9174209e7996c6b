/*
 * Base callback for afinal HTTP requests that closes the shared loading dialog when a request
 * ends, whether it succeeds or fails, and then hands on to the parent AjaxCallBack. Subclasses
 * override these hooks to handle the result.
 */
package com.dorvafen.vipcard.api;

import com.dorvafen.vipcard.utils.LoadingDialog;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 网络请求回调实现类（该类可以根据项目自由扩展）
 */
public class HttpCallback<T> extends AjaxCallBack<T> {

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		LoadingDialog.dismissLoading();
		super.onFailure(t, errorNo, strMsg);
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}

	@Override
	public void onSuccess(T t) {
		LoadingDialog.dismissLoading();

		super.onSuccess(t);
	}

}
