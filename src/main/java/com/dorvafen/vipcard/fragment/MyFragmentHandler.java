/*
 * Turns messages posted for MyFragment into toasts, choosing the text by msg.what and appending
 * msg.obj, which must therefore be non-null for codes -1, 1 and 2.
 */
package com.dorvafen.vipcard.fragment;

import android.os.Handler;
import android.os.Message;

import com.dorvafen.vipcard.utils.ToastUtil;

class MyFragmentHandler extends Handler {

	/**
	 * Held strongly, so queued messages keep the fragment reachable until they are handled.
	 */
	final MyFragment fragment;

	MyFragmentHandler(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			ToastUtil.showShort(fragment.getActivity(), "" + msg.obj.toString());
			break;
		case 0:
			if (fragment.currentType == 0) {

			} else {

			}
			break;
		case 1:
			ToastUtil.showShort(fragment.getActivity(),
					"连接服务器失败" + msg.obj.toString());
			break;
		case 2:
			ToastUtil.showShort(fragment.getActivity(),
					"服务器异常" + msg.obj.toString());
			break;

		default:
			break;
		}
	}

}
