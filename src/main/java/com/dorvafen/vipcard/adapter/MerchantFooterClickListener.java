package com.dorvafen.vipcard.adapter;

import android.view.View;

class MerchantFooterClickListener implements View.OnClickListener {
	final MerchantAdapter2 parent;

	MerchantFooterClickListener(MerchantAdapter2 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {

		// Without a callback, the click does nothing.
		if (parent.callback != null) {

			parent.callback.onDetailsRequested();
		}

	}

}
