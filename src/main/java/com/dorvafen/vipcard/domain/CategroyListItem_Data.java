/*
 * Holds one row of a shop list: an id, an image address, a name, a description, an address, a
 * float rating, and string fields for isvip, bemoney, other, distance, vipdiscount and vipnumber.
 * It is a plain mutable holder with no logic. The twelve-argument constructor fills every field at
 * once, while the no-argument one leaves the strings null so callers can fill them one by one
 * through the setters.
 */
package com.dorvafen.vipcard.domain;

public class CategroyListItem_Data {

	private String shopsid;
	private String imgurl;
	private String shopsname;
	private String about;
	private String address;
	/**
	 * The only numeric field; as a primitive float it reads 0.0f when never set, so an unset
	 * rating looks the same as a real zero.
	 */
	private float evaluate;
	private String isvip;
	private String bemoney;
	private String other;
	private String distance;
	private String vipdiscount;
	private String vipnumber;

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getImgurl() {
		return this.imgurl;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getAbout() {
		return this.about;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return this.address;
	}

	public void setEvaluate(float evaluate) {
		this.evaluate = evaluate;
	}

	public float getEvaluate() {
		return this.evaluate;
	}

	public String getIsvip() {
		return isvip;
	}

	public void setIsvip(String isvip) {
		this.isvip = isvip;
	}

	public String getBemoney() {
		return bemoney;
	}

	public void setBemoney(String bemoney) {
		this.bemoney = bemoney;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getOther() {
		return this.other;
	}

	public String getShopsid() {
		return shopsid;
	}

	public void setShopsid(String shopsid) {
		this.shopsid = shopsid;
	}

	public String getShopsname() {
		return shopsname;
	}

	public void setShopsname(String shopsname) {
		this.shopsname = shopsname;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getVipdiscount() {
		return vipdiscount;
	}

	public void setVipdiscount(String vipdiscount) {
		this.vipdiscount = vipdiscount;
	}

	public String getVipnumber() {
		return vipnumber;
	}

	public void setVipnumber(String vipnumber) {
		this.vipnumber = vipnumber;
	}

	/**
	 * Arguments follow the field declaration order, from shopsid through vipnumber, and are stored
	 * without any checks or trimming.
	 */
	public CategroyListItem_Data(String shopsid, String imgurl,
			String shopsname, String about, String address, float evaluate,
			String isvip, String bemoney, String other, String distance,
			String vipdiscount, String vipnumber) {
		super();
		this.shopsid = shopsid;
		this.imgurl = imgurl;
		this.shopsname = shopsname;
		this.about = about;
		this.address = address;
		this.evaluate = evaluate;
		this.isvip = isvip;
		this.bemoney = bemoney;
		this.other = other;
		this.distance = distance;
		this.vipdiscount = vipdiscount;
		this.vipnumber = vipnumber;
	}

	/**
	 * Leaves every string null and evaluate at 0.0f.
	 */
	public CategroyListItem_Data() {
		super();
	}

}
