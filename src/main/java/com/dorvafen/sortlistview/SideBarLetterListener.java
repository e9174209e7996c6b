/*
 * SideBar reports each newly touched letter, once per change, through this callback with one of
 * its LETTERS such as "C".
 */
package com.dorvafen.sortlistview;

/**
 * 侧边字母栏选中字母的回调
 */
public interface SideBarLetterListener {

	void onLetterSelected(String letter);
}
