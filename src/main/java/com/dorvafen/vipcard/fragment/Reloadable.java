/*
 * Declares one reload hook that a screen implements to refresh its content.
 */
package com.dorvafen.vipcard.fragment;

/**
 * 提供页面刷新接口
 */
public interface Reloadable {

    void reload();
}
