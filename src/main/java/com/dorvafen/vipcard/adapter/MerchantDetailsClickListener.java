/*
 * Handles the details button of a row by calling the adapter's callback, read at click time, so a
 * callback set after binding is still used.
 */
package com.dorvafen.vipcard.adapter;

import android.view.View;

class MerchantDetailsClickListener implements View.OnClickListener {
	final MerchantCardAdapter parent;

	MerchantDetailsClickListener(MerchantCardAdapter parent) {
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
