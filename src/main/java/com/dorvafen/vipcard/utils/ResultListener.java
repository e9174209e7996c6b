/*
 * Callbacks that MessageDispatcher calls on its handler's thread: finish with no data, and
 * success, error or progress with text.
 */
package com.dorvafen.vipcard.utils;

/**
 * Handler返回结果接口
 * 
 */
public interface ResultListener {
	public void onFinish();
	public abstract void onSuccess(String result);
	public abstract void onError(String error);
	public abstract void onProgress(String progress);
}
