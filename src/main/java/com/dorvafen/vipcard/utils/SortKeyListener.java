/*
 * Closes the sort popup held by its PopupHelper when the back key reaches the popup's content
 * view.
 */
package com.dorvafen.vipcard.utils;

import android.view.KeyEvent;
import android.view.View;

class SortKeyListener implements View.OnKeyListener {
	final PopupHelper popupHelper;

	SortKeyListener(PopupHelper popupHelper) {
		this.popupHelper = popupHelper;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 如果返回事件发生则将其销毁
			this.popupHelper.popupWindow.dismiss();
			handled = true;
		}
		// Any other key returns false, so that event goes on to normal handling; the back key is
		// consumed for both its down and up events.
		return handled;
	}
}
