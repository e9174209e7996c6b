package com.dorvafen.vipcard.callback;

import com.dorvafen.vipcard.domain.CategoryBean;

import java.util.List;

/**
 * 
 * @description: 商家类型列表加载回调
 */
public interface CategoryListCallback {
	/**
	 * Delivers the loaded categories, an error code and whether a message should be shown.
	 */
	void onCategoriesLoaded(List<CategoryBean> categories, int errorcode,
			boolean showmsg);
}
