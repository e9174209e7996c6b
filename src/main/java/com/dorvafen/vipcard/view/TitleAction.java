package com.dorvafen.vipcard.view;

/**
 * 标题栏事件回调
 */
public interface TitleAction {

	/**
	 * 点击左边按钮时的回调
	 */
	public void onLeftClick();
	
	/**
	 * 点击右边按钮时的回调
	 */
	public void onRightClick();
}
