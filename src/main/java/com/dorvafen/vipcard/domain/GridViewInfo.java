/*
 * Immutable pair set only by the constructor; with no setters, a cell's label and icon never
 * change.
 */
package com.dorvafen.vipcard.domain;

/**
 * 个人中心菜单的一格：显示的名称（也是点击时区分菜单的类型）和图标的 drawable id。
 */
public class GridViewInfo {

	private String type;
	private int icon;

	public GridViewInfo(String type, int icon) {
		this.type = type;
		this.icon = icon;
	}

	public String getType() {
		return type;
	}

	public int getIcon() {
		return icon;
	}
}
