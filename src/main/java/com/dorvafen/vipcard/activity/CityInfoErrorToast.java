/*
 * Runnable that toasts, on the location callback's activity, that fetching the selected city's
 * info failed.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.utils.ToastUtil;

class CityInfoErrorToast implements Runnable {
	final MainActivityLocationCallback owner;

	CityInfoErrorToast(MainActivityLocationCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 获取城市信息失败
		ToastUtil.showShort(owner.activity, "获取选择城市信息失败");
	}

}
