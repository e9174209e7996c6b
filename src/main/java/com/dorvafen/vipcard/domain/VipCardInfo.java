/*
 * Carries one VIP card's display data as a serializable bean: id, icon, name, level, consumption
 * and recharge totals, balance, red packet and rebate. All of them are Strings with plain getters
 * and setters and no checks.
 */
package com.dorvafen.vipcard.domain;

import java.io.Serializable;

public class VipCardInfo  implements Serializable{
	/**
	 * Fixed serialization version id; keep fields type-compatible or previously serialized
	 * instances stop reading back.
	 */
	private static final long serialVersionUID = 1L;

	private String vip_Id;
	private String vip_Icon;
	private String vip_Name;
	private String vip_Level;
	private String total_consume;
	private String total_recharge;
	/**
	 * Amounts here are Strings, so they come back exactly as set and must be parsed before any
	 * arithmetic.
	 */
	private String balance;
	private String red_packet;
	private String rebate;
	public VipCardInfo() {
	}
	/**
	 * Fills seven fields. vip_Level and rebate are not parameters, so they stay null until their
	 * setters run.
	 */
	public VipCardInfo(String vip_Id, String vip_Icon, String vip_Name,
					   String total_consume, String total_recharge, String balance,
					   String red_packet) {
		this.vip_Id = vip_Id;
		this.vip_Icon = vip_Icon;
		this.vip_Name = vip_Name;
		this.total_consume = total_consume;
		this.total_recharge = total_recharge;
		this.balance = balance;
		this.red_packet = red_packet;
	}
	public String getVip_Id() {
		return vip_Id;
	}
	public void setVip_Id(String vip_Id) {
		this.vip_Id = vip_Id;
	}
	public String getVip_Icon() {
		return vip_Icon;
	}
	public void setVip_Icon(String vip_Icon) {
		this.vip_Icon = vip_Icon;
	}
	public String getVip_Name() {
		return vip_Name;
	}
	public void setVip_Name(String vip_Name) {
		this.vip_Name = vip_Name;
	}
	public String getVip_Level() {
		return vip_Level;
	}
	public void setVip_Level(String vip_Level) {
		this.vip_Level = vip_Level;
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

}
