package com.dorvafen.vipcard.callback;

import com.dorvafen.vipcard.domain.CategoryBean;

import java.util.List;

/**
 * 
 * @description: 商家类型列表加载回调
 */
public interface CategoryListCallback {
	/**
	 * Delivers the sub-categories of the category at position, and whether that category is newly
	 * chosen (true resets the sub selection).
	 */
	void onCategoriesLoaded(List<CategoryBean> categories, int position,
			boolean isNewCategory);
}
