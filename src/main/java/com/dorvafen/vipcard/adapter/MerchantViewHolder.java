/*
 * Caches the views of one merchant row; MerchantAdapter finds them once when it inflates the row
 * and reuses them whenever the row is recycled.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MerchantViewHolder {

	final MerchantAdapter adapter;

	TextView merchantName;
	ImageView icon;
	TextView productNumber;
	TextView productName;
	TextView price;
	TextView disableTime;
	TextView orderState;
	TextView discountLabel;
	TextView nameOverlay;

	MerchantViewHolder(MerchantAdapter adapter) {
		this.adapter = adapter;

	}
}
