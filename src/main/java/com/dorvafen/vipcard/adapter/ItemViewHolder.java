/*
 * Caches the views of one ShopListAdapter row, grouped under header, content and footer layouts,
 * so the adapter can fill text, rating and icons without repeated lookups, and keeps a reference
 * to that adapter.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
	RelativeLayout headerLayout;

	TextView titleText;

	TextView shopNameText;

	RelativeLayout contentLayout;

	TextView aboutText;

	TextView distanceText;

	TextView progressText;

	ImageView logoImage;

	LinearLayout footerLayout;

	RatingBar ratingBar;

	TextView discountText;

	TextView memberCountText;

	TextView scoreText;

	TextView statusText;

	ImageView vipIcon;

	ImageView privilegeIcon;

	final ShopListAdapter parent;

	ItemViewHolder(ShopListAdapter parent) {
		this.parent = parent;
	}

}
