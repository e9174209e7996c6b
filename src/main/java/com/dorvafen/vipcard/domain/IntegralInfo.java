/*
 * Serializable holder for one entry: a text Context, an IntegralNumber string, an int Logo and a
 * time string, each read and written through a plain getter and setter.
 */
package com.dorvafen.vipcard.domain;

import java.io.Serializable;

public class IntegralInfo implements Serializable {
	private String Context;
	private String IntegralNumber;

	public String getContext() {
		return Context;
	}

	public void setContext(String context) {
		Context = context;
	}

	/**
	 * Primitive int, so an unset Logo reads as 0.
	 */
	private int Logo;

	public int getLogo() {
		return Logo;
	}

	public void setLogo(int logo) {
		Logo = logo;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	private String time;

	public String getIntegralNumber() {
		return IntegralNumber;
	}

	public void setIntegralNumber(String integralNumber) {
		IntegralNumber = integralNumber;
	}

}
