/*
 * Carries one coupon as plain string properties with getters and setters and no checks, so
 * amounts, state and expiry stay text, and any parsing falls to the code that reads them. Because
 * it is Serializable, every field travels when an instance is put into an Intent extra.
 */
package com.dorvafen.vipcard.domain;

import java.io.Serializable;

/**
 * 优惠券：列表、详情和支付时选券共用，随 Intent 传递，所以可序列化。
 */
public class CouponInfo implements Serializable {

	/**
	 * Fixed at 1; changing it makes Java serialization reject instances written under the old
	 * value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Field names start with capitals and are set through the matching setters, e.g. setMoney("5")
	 * stores "5" in Money unchanged.
	 */
	private String Date;
	private String Exalain;
	private String Money;
	private String PhoneNumber;
	private String Logo;
	private String MzMoney;
	private String MerchantName;
	private String MerchantPhone;
	private String Code;
	private String State;
	private String Pkweal;
	private String Overdue;

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getExalain() {
		return Exalain;
	}

	public void setExalain(String exalain) {
		Exalain = exalain;
	}

	public String getMoney() {
		return Money;
	}

	public void setMoney(String money) {
		Money = money;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public String getMzMoney() {
		return MzMoney;
	}

	public void setMzMoney(String mzMoney) {
		MzMoney = mzMoney;
	}

	public String getMerchantName() {
		return MerchantName;
	}

	public void setMerchantName(String merchantName) {
		MerchantName = merchantName;
	}

	public String getMerchantPhone() {
		return MerchantPhone;
	}

	public void setMerchantPhone(String merchantPhone) {
		MerchantPhone = merchantPhone;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getPkweal() {
		return Pkweal;
	}

	public void setPkweal(String pkweal) {
		Pkweal = pkweal;
	}

	public String getOverdue() {
		return Overdue;
	}

	public void setOverdue(String overdue) {
		Overdue = overdue;
	}
}
