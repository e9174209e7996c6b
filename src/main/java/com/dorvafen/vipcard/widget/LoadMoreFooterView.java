package com.dorvafen.vipcard.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 上拉加载更多的尾部
 */
public class LoadMoreFooterView extends TextView {

	public LoadMoreFooterView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		setTextColor(Color.GRAY);
		setVisibility(GONE);
	}

	public void setCircleColor(int color) {
		setTextColor(color);
	}

	public void setColor(int color) {
		setTextColor(color);
	}

	public void setPrimaryColor(int color) {
		setTextColor(color);
	}

	void show(String text) {
		setText(text);
		setVisibility(text == null ? GONE : VISIBLE);
	}
}
