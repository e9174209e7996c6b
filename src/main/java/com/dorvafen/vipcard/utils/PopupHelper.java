/*
 * Builds and shows drop-down popups for category and sort choices below an anchor view, keeping
 * one at a time in the popupWindow field. Each show call closes a visible popup and inflates a
 * fresh layout. It wires the lists to adapters that report choices through the given Handler, and
 * attaches this package's key and touch listeners, which dismiss the window.
 */
package com.dorvafen.vipcard.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.CategoryAdapter;
import com.dorvafen.vipcard.adapter.SubCategoryAdapter;
import com.dorvafen.vipcard.domain.CategoryBean;

import java.util.List;

public class PopupHelper {

	/**
	 * Package-visible so the listeners and SortOptionAdapter here can reach it; null before the
	 * first show.
	 */
	PopupWindow popupWindow;
	
	public void showCategoryPopup(int popupWidth, int popupHeight,
			View anchor, Context context, List<CategoryBean> treeList,
			Handler handler, int firstIndex, int secondIndex) {
		// Closing a visible popup first keeps this helper to one window on screen.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.combozone_view_popupwindow_category, null);
		popupWindow = new PopupWindow(contentView);
		ListView categoryLv = (ListView) contentView
				.findViewById(R.id.lv_category);
		final ListView subCategoryLv = (ListView) contentView
				.findViewById(R.id.lv_subcategory);
		LinearLayout popupContainer = (LinearLayout) contentView
				.findViewById(R.id.ll_popcontainer);
		// Starts with null data and is handed to CategoryAdapter along with treeList, so both
		// lists share this one subcategory adapter.
		SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(context, null, handler,
				secondIndex);
		CategoryAdapter categoryAdapter = new CategoryAdapter(context, treeList, subCategoryAdapter,
				firstIndex, handler);
		categoryLv.setAdapter(categoryAdapter);
		subCategoryLv.setAdapter(subCategoryAdapter);
		// Moves each list to the caller's chosen index when the popup opens.
		categoryLv.setSelection(firstIndex);
		subCategoryLv.setSelection(secondIndex);
		contentView.setOnKeyListener(new CategoryKeyListener(this));
		popupContainer.setOnTouchListener(new CategoryTouchListener(this));
		popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
		popupWindow.setWidth(popupWidth);
		popupWindow.setHeight(popupHeight);
		// The window takes no key focus. Outside touches can still close it because outside touch
		// is on and a background drawable is set.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.update();
		popupWindow.showAsDropDown(anchor);
	}
	
	public void showSortPopup(int popupWidth, int popupHeight,
			View anchor, Context context, Handler handler) {
		// These labels are sent unchanged as the Handler message object when chosen, so editing
		// them changes what the handler receives.
		String[] sortItems = { "智能排序", "离我最近", "人气最高" };
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.combozone_view_popupwindow_sort, null);
		popupWindow = new PopupWindow(contentView);
		ListView sortLv = (ListView) contentView.findViewById(R.id.lv_category);
		LinearLayout popupContainer = (LinearLayout) contentView
				.findViewById(R.id.ll_popcontainer);
		sortLv.setAdapter(new SortOptionAdapter(this, context, sortItems,
				handler));
		popupContainer.setOnTouchListener(new SortTouchListener(this));
		contentView.setOnKeyListener(new SortKeyListener(this));
		popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
		popupWindow.setWidth(popupWidth);
		popupWindow.setHeight(popupHeight);
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.update();
		popupWindow.showAsDropDown(anchor);
	}
	
	public void dismiss(){
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	/**
	 * Reads the window's own state, so this is false after a listener dismisses the window
	 * directly, even though the field still holds it.
	 */
	public boolean isShowing(){
		return popupWindow != null && popupWindow.isShowing();
	}
}
