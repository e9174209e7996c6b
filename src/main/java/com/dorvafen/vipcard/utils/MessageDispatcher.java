/*
 * Handler that turns messages into ResultListener calls on its looper's thread. msg.what picks the
 * callback: 0 is finish, 1 is success, -1 is error and 2 is progress, each passing msg.obj as
 * text.
 */
package com.dorvafen.vipcard.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 统一消息处理Handler类
 * 
 */
public class MessageDispatcher extends Handler {
	/**
	 * May be null, in which case every message is ignored.
	 */
	private ResultListener listener;

	public MessageDispatcher(ResultListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				if (listener != null) listener.onFinish();
				break;
			case 1:
				// A success message with no obj is dropped.
				if (listener != null && msg.obj != null) listener.onSuccess(msg.obj.toString());
				break;
			case -1:
				if (listener != null) listener.onError(msg.obj.toString());
				break;
			case 2:
				if (listener != null) listener.onProgress(msg.obj.toString());
				break;
			default:
				break;
		}
	}
}
