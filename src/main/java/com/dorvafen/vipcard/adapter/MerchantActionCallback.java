/*
 * Lets a merchant row ask its host for recharge or details.
 */
package com.dorvafen.vipcard.adapter;

public interface MerchantActionCallback {

	public void onRechargeRequested();

	public void onDetailsRequested();
}
