/*
 * Pairs a body text with a sellingPrice string; the only constructor needs both, and the price
 * stays text with no parsing here.
 */
package com.dorvafen.vipcard.domain;

public class LifeMoneyOptionBean {

	public LifeMoneyOptionBean(String body, String sellingPrice) {
		super();
		this.body = body;
		this.sellingPrice = sellingPrice;
	}

	private String body;
	private String sellingPrice;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getSellingPrice() {
		return sellingPrice;
	}

	public void setSellingPrice(String sellingPrice) {
		this.sellingPrice = sellingPrice;
	}
}
