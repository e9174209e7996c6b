/*
 * Caches the views of one merchant row so MerchantCardAdapter can skip findViewById on recycled
 * rows. It also carries the owning adapter and the icon address the row currently shows.
 */
package com.dorvafen.vipcard.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class MerchantCardViewHolder {
	/* 名称 */
	TextView nameText;
	/* 返利率 */
	TextView rebateText;
	/* 余额 */
	TextView balanceText;
	/* logo */
	ImageView logoImage;
	/* 充值按钮 */
	Button rechargeButton;
	/* 详情按钮 */
	Button detailsButton;

	/**
	 * Holds the merchant name and is visible while the icon loads or after it fails.
	 */
	TextView progressText;
	/** The icon address the row shows now; null for a fixed or placeholder icon. */
	String iconUrl;
	final MerchantCardAdapter parent;

	MerchantCardViewHolder(MerchantCardAdapter parent) {
		this.parent = parent;
	}

}
