package com.dorvafen.vipcard.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Caches the views of one CategoryShopAdapter card. ImageLoadListener updates its photo and
 * loadingText.
 */
class CardViewHolder {

	final CategoryShopAdapter host;
	TextView title;
	TextView subtitle;
	TextView distanceText;
	RatingBar rating;
	TextView memberCountText;
	TextView price;
	ImageView photo;
	TextView loadingText;
	ImageView badge;
	TextView discountText;
	ImageView vipIcon;
	/** The image address the card shows now; null while it shows the placeholder. */
	String imageUrl;

	CardViewHolder(CategoryShopAdapter host) {
		this.host = host;

	}
}
