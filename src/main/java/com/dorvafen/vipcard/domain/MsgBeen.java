/*
 * Plain holder for one message, filled through setters with no validation.
 */
package com.dorvafen.vipcard.domain;

/**
 * 消息列表的一条消息：标题、内容、日期、商家名和消息类型（0 活动，1 红包，2 优惠券）。
 */
public class MsgBeen {

	private String Date;
	private String MsgName;
	private String MsgContent;
	private String MsgTitle;
	/**
	 * An int that defaults to 0, so a message whose type is never set reads as type 0, the first
	 * kind listed above.
	 */
	private int Type;

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getMsgName() {
		return MsgName;
	}

	public void setMsgName(String msgName) {
		MsgName = msgName;
	}

	public String getMsgContent() {
		return MsgContent;
	}

	public void setMsgContent(String msgContent) {
		MsgContent = msgContent;
	}

	public String getMsgTitle() {
		return MsgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		MsgTitle = msgTitle;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}
}
