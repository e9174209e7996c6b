/*
 * Carries data about a merchant and a user's dealings with it: identity, contact details, rating,
 * images, money figures held as strings, payment and order data, a trade type name, two coordinate
 * pairs, and one or many ProductInfo entries. It is a mutable Serializable holder with no logic.
 * The no-argument constructor leaves everything at defaults, and two further constructors fill
 * different subsets, one with account figures and one with location and contact details; every
 * other field is set through its setter.
 */
package com.dorvafen.vipcard.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantInfo implements Serializable {
	/**
	 * Kept at 1 so a serialized instance stays readable by builds with the same value; because
	 * product and ProductInfoList are serialized along with the rest, writing an instance throws
	 * NotSerializableException unless ProductInfo is serializable.
	 */
	private static final long serialVersionUID = 1L;
	private String pkmuser;

	/**
	 * amount and amountstatus are primitive ints and read 0 when never set, while the other money
	 * figures (rebate, balance, the totals, red_packet) are strings that nothing here parses.
	 */
	private int amount;
	private int amountstatus;
	private String payment;
	private String payment_time;
	
	private String pksubscbptn;
	private String orderId;

	private String merchant_deal;
	private String merchant_distance;
	private String merchant_address;
	private String merchant_phone;
	private String merchant_Level;
	/**
	 * Both lists are null until set and are kept by reference, so later changes to the caller's
	 * list show through the getters.
	 */
	private ArrayList<String> titleList;
	private ArrayList<String> imgList;

	private String merchant_star;
	private String merchant_remark;

	private String merchant_id;
	private String merchant_Icon;
	private String merchant_name;
	private String rebate;
	private String total_consume;
	private String total_recharge;
	private String red_packet;
	private String balance;
	
	private String trade_typename;// 消费类型
	
	private ProductInfo product;
	
	/**
	 * merchantlatitude and merchantlongitude belong to the merchant, while longitude and latitude
	 * form a separate pair; all four are primitive doubles, so an unset position reads as 0.0,
	 * 0.0.
	 */
	private double merchantlatitude;
	private double merchantlongitude;
	private double longitude;
	private double latitude;
	/**
	 * Holds many products alongside the single product field above; the two are set independently
	 * and nothing here keeps them in step.
	 */
	private ArrayList<ProductInfo> ProductInfoList;

	public ProductInfo getProduct() {
		return product;
	}

	public void setProduct(ProductInfo product) {
		this.product = product;
	}

	/**
	 * Leaves every reference null and every number zero.
	 */
	public MerchantInfo() {
		super();
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public ArrayList<ProductInfo> getProductInfoList() {
		return ProductInfoList;
	}

	public void setProductInfoList(ArrayList<ProductInfo> productInfoList) {
		ProductInfoList = productInfoList;
	}

	public double getMerchantlatitude() {
		return merchantlatitude;
	}

	public void setMerchantlatitude(double merchantlatitude) {
		this.merchantlatitude = merchantlatitude;
	}

	public double getMerchantlongitude() {
		return merchantlongitude;
	}

	public void setMerchantlongitude(double merchantlongitude) {
		this.merchantlongitude = merchantlongitude;
	}


	public String getMerchant_name() {
		return merchant_name;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public String getTotal_consume() {
		return total_consume;
	}

	public void setTotal_consume(String total_consume) {
		this.total_consume = total_consume;
	}

	public String getTotal_recharge() {
		return total_recharge;
	}

	public void setTotal_recharge(String total_recharge) {
		this.total_recharge = total_recharge;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getRed_packet() {
		return red_packet;
	}

	public void setRed_packet(String red_packet) {
		this.red_packet = red_packet;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public String getMerchant_Icon() {
		return merchant_Icon;
	}

	public void setMerchant_Icon(String merchant_Icon) {
		this.merchant_Icon = merchant_Icon;
	}

	public String getMerchant_Level() {
		return merchant_Level;
	}

	public void setMerchant_Level(String merchant_Level) {
		this.merchant_Level = merchant_Level;
	}

	public String getMerchant_id() {
		return merchant_id;
	}

	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

	public String getMerchant_star() {
		return merchant_star;
	}

	public void setMerchant_star(String merchant_star) {
		this.merchant_star = merchant_star;
	}

	public String getMerchant_remark() {
		return merchant_remark;
	}

	public void setMerchant_remark(String merchant_remark) {
		this.merchant_remark = merchant_remark;
	}

	public ArrayList<String> getImgList() {
		return imgList;
	}

	public void setImgList(ArrayList<String> imgList) {
		this.imgList = imgList;
	}

	public ArrayList<String> getTitleList() {
		return titleList;
	}

	public void setTitleList(ArrayList<String> titleList) {
		this.titleList = titleList;
	}

	public String getMerchant_deal() {
		return merchant_deal;
	}

	public void setMerchant_deal(String merchant_deal) {
		this.merchant_deal = merchant_deal;
	}

	public String getMerchant_phone() {
		return merchant_phone;
	}

	public void setMerchant_phone(String merchant_phone) {
		this.merchant_phone = merchant_phone;
	}

	public String getMerchant_address() {
		return merchant_address;
	}

	public void setMerchant_address(String merchant_address) {
		this.merchant_address = merchant_address;
	}

	public String getMerchant_distance() {
		return merchant_distance;
	}

	public void setMerchant_distance(String merchant_distance) {
		this.merchant_distance = merchant_distance;
	}

	/**
	 * Fills the account view: id, icon, name, both totals, balance, pkmuser and rebate. pkmuser
	 * comes seventh, after balance, not next to the id; coordinates, lists and payment fields keep
	 * their defaults.
	 */
	public MerchantInfo(String merchant_id, String merchant_Icon,
			String merchant_name, String total_consume, String total_recharge,
			String balance, String pkmuser, String rebate) {
		super();
		this.merchant_id = merchant_id;
		this.merchant_Icon = merchant_Icon;
		this.merchant_name = merchant_name;
		this.total_consume = total_consume;
		this.total_recharge = total_recharge;
		this.balance = balance;
		this.pkmuser = pkmuser;
		this.rebate = rebate;
	}

	/**
	 * Fills the location and contact view. The two coordinate pairs take different orders:
	 * merchantlatitude comes before merchantlongitude, but longitude comes before latitude, so a
	 * caller passing latitude first for both pairs stores the second pair swapped. pkmuser, the
	 * totals and the lists stay unset.
	 */
	public MerchantInfo(String merchant_id, String merchant_deal,
			String merchant_phone, String merchant_address,
			String merchant_name, double merchantlatitude,
			double merchantlongitude, String balance, double longitude,
			double latitude, String merchant_Icon, String rebate) {
		super();
		this.merchant_id = merchant_id;
		this.merchant_deal = merchant_deal;
		this.merchant_phone = merchant_phone;
		this.merchant_address = merchant_address;
		this.merchant_name = merchant_name;
		this.merchantlatitude = merchantlatitude;
		this.merchantlongitude = merchantlongitude;
		this.balance = balance;
		this.longitude = longitude;
		this.latitude = latitude;
		this.merchant_Icon = merchant_Icon;
		this.balance = balance;
		this.rebate = rebate;
	}

	public String getPkmuser() {
		return pkmuser;
	}

	public void setPkmuser(String pkmuser) {
		this.pkmuser = pkmuser;
	}

	public int getAmountstatus() {
		return amountstatus;
	}

	public void setAmountstatus(int amountstatus) {
		this.amountstatus = amountstatus;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getPayment_time() {
		return payment_time;
	}

	public void setPayment_time(String payment_time) {
		this.payment_time = payment_time;
	}

	public String getPksubscbptn() {
		return pksubscbptn;
	}

	public void setPksubscbptn(String pksubscbptn) {
		this.pksubscbptn = pksubscbptn;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTrade_typename() {
		return trade_typename;
	}

	public void setTrade_typename(String trade_typename) {
		this.trade_typename = trade_typename;
	}


}
