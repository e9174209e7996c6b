package com.dorvafen.vipcard.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one shop list row, so a recycled row can be filled without looking each view
 * up again.
 */
class ItemViewHolder {
	RelativeLayout headerLayout;

	TextView titleText;

	TextView subtitleText;

	RelativeLayout contentLayout;

	TextView dateText;

	TextView amountText;

	TextView progressText;

	ImageView logoImage;

	LinearLayout footerLayout;

	RatingBar ratingBar;

	TextView phoneText;

	TextView addressText;

	TextView scoreText;

	TextView statusText;

	ImageView iconImage;

	ImageView arrowImage;

	final ShopListAdapter parent;

	ItemViewHolder(ShopListAdapter parent) {
		this.parent = parent;
	}

}
