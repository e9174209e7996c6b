/*
 * Caches the four views of one item_integral row so IntegralAdapter can rebind it without repeated
 * lookups.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IntegralViewHolder {
	/* logo */
	ImageView logoImage;

	TextView contentText;

	/* 时间 */
	TextView timeText;

	/* 积分 */
	TextView numberText;

	final IntegralAdapter parent;

	IntegralViewHolder(IntegralAdapter parent) {
		this.parent = parent;
	}

}
