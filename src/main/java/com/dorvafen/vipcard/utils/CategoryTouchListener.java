/*
 * Dismisses the category popup on every touch action inside its container and returns true, so the
 * touch goes no further.
 */
package com.dorvafen.vipcard.utils;

import android.view.MotionEvent;
import android.view.View;

class CategoryTouchListener implements View.OnTouchListener {
	final PopupHelper popupHelper;

	CategoryTouchListener(PopupHelper popupHelper) {
		this.popupHelper = popupHelper;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.popupHelper.popupWindow.dismiss();
		return true;
	}
}
