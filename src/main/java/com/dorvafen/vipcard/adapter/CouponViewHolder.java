/*
 * Caches the views of one coupon row, so CouponAdapter looks them up once per inflated row and
 * reuses them when the row is recycled.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CouponViewHolder {
	final CouponAdapter adapter;

	TextView date;
	TextView explain;
	TextView merchantName;
	TextView money;
	TextView detailButton;
	TextView state;
	
	LinearLayout leftBar;
	LinearLayout rightBar;

	CouponViewHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}
}
