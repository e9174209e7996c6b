/*
 * Runnable that shows the same short failure toast as CityInfoErrorToast on the location
 * callback's activity.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.utils.ToastUtil;

class CityListErrorToast implements Runnable {
	final MainActivityLocationCallback owner;

	CityListErrorToast(MainActivityLocationCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastUtil.showShort(owner.activity, "获取选择城市信息失败");
	}

}
