/*
 * Holds one record row for list display and for passing between screens, since it is Serializable.
 * A row is built all at once through the eleven-argument constructor, empty through the
 * no-argument one and then filled by setters, or as a month header with only the time set.
 */
package com.dorvafen.vipcard.domain;

import java.io.Serializable;

/**
 * One row of a record list: a month header (only the time is set) or a transaction. status is the
 * row kind (1/3 payment, 2/4 recharge, 5 withdrawal, 10 recharge centre) and payType the state
 * within that kind.
 */
public class Record implements Serializable {

	private String icon;
	private String balance;
	private String rabate;
	private String time;
	private String type;
	private String radPacket;
	private String remark;
	private int payType;
	/**
	 * Serialized along with the record, so when it is set its class must also be Serializable, or
	 * writing the record throws NotSerializableException.
	 */
	private ProductInfo product;
	private int status;
	private int point;

	public Record() {
	}

	/** A month header row. */
	public Record(String time) {
		// All other fields keep Java defaults: the strings and product are null and status,
		// payType and point are 0, so a header's status is 0, outside the listed row kinds.
		this.time = time;
	}

	public Record(String icon, String balance, String rabate, String time,
			String type, String radPacket, String remark, int payType,
			ProductInfo product, int status, int point) {
		this.icon = icon;
		this.balance = balance;
		this.rabate = rabate;
		this.time = time;
		this.type = type;
		this.radPacket = radPacket;
		this.remark = remark;
		this.payType = payType;
		this.product = product;
		this.status = status;
		this.point = point;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getRabate() {
		return rabate;
	}

	public void setRabate(String rabate) {
		this.rabate = rabate;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRadPacket() {
		return radPacket;
	}

	public void setRadPacket(String radPacket) {
		this.radPacket = radPacket;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public ProductInfo getProduct() {
		return product;
	}

	public void setProduct(ProductInfo product) {
		this.product = product;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}
}
