/*
 * Holds one product or order record as a serializable bag of fields with plain getters and setters
 * and no logic of its own. Most values, including money amounts and times, are kept as Strings. A
 * few amounts are doubles, and counters and states are ints. Nothing checks or converts values on
 * the way in or out, so callers own all parsing and formatting. The no-argument constructor leaves
 * every field at its default, and the seven-argument one fills only the catalogue fields.
 */
package com.dorvafen.vipcard.domain;

import java.io.Serializable;

public class ProductInfo implements Serializable{
    /**
     * Fixed version id for Java serialization; keep it only while fields stay compatible, since
     * changing a field's type breaks reading instances written before the change.
     */
    private  static final long serialVersionUID  = 1L;
	// 订单Id
	private String order_id;
	// 套餐, 业务ID
	private String product_id;
	//预约时间
	private String reserve_time;
	// 优惠
	private String product_favorable ;
	//订单金额
	private String order_total;
	//订单生成时间
	private String order_time;
	//个数
	private int product_number;
	//备注
	private String  product_remark;
	//业务名称
	private  String product_name;
	//图片地址
	private String product_img;
	//支付截止时间
	private String order_disable_time;
	//订单状态
	private int order_state;
	//类型
	private String product_type;
	private String product_deral;
	/**
	 * Prices and the balance are Strings, so any sum or comparison needs parsing first; a value
	 * such as "12.50" is stored and returned exactly as given.
	 */
	private String product_price;//市场价
	private String vip_porduct_price;//会员价
	private String pay_time; //支付时间
	private String pkmuser;
	private String blance; //余额
	
	/**
	 * The double amounts (waitmoney, earnestmoney, discount) use binary floating point, so a value
	 * such as 0.1 is not held exactly and totals built from them can drift by tiny fractions.
	 */
	private double waitmoney;
	public double getWaitmoney() {
		return waitmoney;
	}
	public void setWaitmoney(double waitmoney) {
		this.waitmoney = waitmoney;
	}
	/**
	 * The field status is declared further down; Java lets a getter use a field declared later in
	 * the class, so moving declarations around changes nothing.
	 */
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public double getEarnestmoney() {
		return earnestmoney;
	}
	public void setEarnestmoney(double earnestmoney) {
		this.earnestmoney = earnestmoney;
	}
	public double getDiscount() {
		return discount;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}

	private double earnestmoney;
	private double discount;
	
	/*是否默认**/
	private int isdefault;
	
	private String pkconsume;
	
	/**
	 * Int fields such as payName, rechargecode, rechargestatus and status default to 0 when never
	 * set, so a stored 0 cannot be told apart from an unset value.
	 */
	private int payName;
	private int rechargecode;
	/*充值状态**/
	private int rechargestatus;
	/*状态**/
	private int status;
	
	
	public int getIsdefault() {
		return isdefault;
	}
	public void setIsdefault(int isdefault) {
		this.isdefault = isdefault;
	}
	public String getPkconsume() {
		return pkconsume;
	}
	public void setPkconsume(String pkconsume) {
		this.pkconsume = pkconsume;
	}
	public int getPayName() {
		return payName;
	}
	public void setPayName(int payName) {
		this.payName = payName;
	}
	public int getRechargecode() {
		return rechargecode;
	}
	public void setRechargecode(int rechargecode) {
		this.rechargecode = rechargecode;
	}
	public int getRechargestatus() {
		return rechargestatus;
	}
	public void setRechargestatus(int rechargestatus) {
		this.rechargestatus = rechargestatus;
	}
	
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getProduct_favorable() {
		return product_favorable;
	}
	public void setProduct_favorable(String product_favorable) {
		this.product_favorable = product_favorable;
	}
	public int getProduct_number() {
		return product_number;
	}
	public void setProduct_number(int product_number) {
		this.product_number = product_number;
	}
	public String getProduct_remark() {
		return product_remark;
	}
	public void setProduct_remark(String product_remark) {
		this.product_remark = product_remark;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getProduct_img() {
		return product_img;
	}
	public void setProduct_img(String product_img) {
		this.product_img = product_img;
	}
	public String getReserve_time() {
		return reserve_time;
	}
	public void setReserve_time(String reserve_time) {
		this.reserve_time = reserve_time;
	}
	public String getOrder_time() {
		return order_time;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
	public String getOrder_disable_time() {
		return order_disable_time;
	}
	public void setOrder_disable_time(String order_disable_time) {
		this.order_disable_time = order_disable_time;
	}
	public String getOrder_total() {
		return order_total;
	}
	public void setOrder_total(String order_total) {
		this.order_total = order_total;
	}
	public int getOrder_state() {
		return order_state;
	}
	public void setOrder_state(int order_state) {
		this.order_state = order_state;
	}
	public String getProduct_deral() {
		return product_deral;
	}
	public void setProduct_deral(String product_deral) {
		this.product_deral = product_deral;
	}
	public String getProduct_price() {
		return product_price;
	}
	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}
	public String getProduct_type() {
		return product_type;
	}
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
	public String getVip_porduct_price() {
		return vip_porduct_price;
	}
	public void setVip_porduct_price(String vip_porduct_price) {
		this.vip_porduct_price = vip_porduct_price;
	}
	public String getPay_time() {
		return pay_time;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public String getPkmuser() {
		return pkmuser;
	}
	public void setPkmuser(String pkmuser) {
		this.pkmuser = pkmuser;
	}
	public String getBlance() {
		return blance;
	}
	public void setBlance(String blance) {
		this.blance = blance;
	}
	/**
	 * Leaves every String null and every number 0, for callers that fill the record through
	 * setters.
	 */
	public ProductInfo() {}
	/**
	 * Fills only the catalogue fields (id, name, remark, product_deral, both prices, isdefault),
	 * and the order fields stay null or 0. Six of the seven arguments are Strings, so swapping two
	 * of them still compiles. For example, passing the VIP price before the market price silently
	 * inverts them.
	 */
	public ProductInfo(String product_id, String product_name,
			String product_remark, String product_deral, String product_price,
			String vip_porduct_price,int isdefault) {
		this.product_id = product_id;
		this.product_name = product_name;
		this.product_remark = product_remark;
		this.product_deral = product_deral;
		this.product_price = product_price;
		this.vip_porduct_price = vip_porduct_price;
		this.product_remark = product_remark;
		this.isdefault = isdefault;
	}
}
