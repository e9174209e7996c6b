/*
 * Callback that SearchClickListener calls with the trimmed text of an mSeekEditText.
 */
package com.dorvafen.vipcard.view;

/**
 * @Description: 点击搜索按钮后
 */
public interface SearchSubmitListener {

    public void onSearch(String searchText);
}
