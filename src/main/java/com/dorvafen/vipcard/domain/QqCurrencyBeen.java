/*
 * Immutable pair: both values are set once in the constructor and exposed only through getters.
 */
package com.dorvafen.vipcard.domain;

/**
 * One Tencent recharge amount: the face value in yuan and the product id it is ordered under.
 */
public class QqCurrencyBeen {

	private int cardmoney;
	private String cardid;

	public QqCurrencyBeen(int cardmoney, String cardid) {
		this.cardmoney = cardmoney;
		this.cardid = cardid;
	}

	public int getCardmoney() {
		return cardmoney;
	}

	public String getCardid() {
		return cardid;
	}
}
