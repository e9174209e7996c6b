/*
 * Handles the recharge button of a row for the position captured at bind time. It reads merchants
 * and context from the adapter when clicked, so if the list was replaced after binding, the
 * position indexes the new list.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvafen.vipcard.activity.MyCardActivity;
import com.dorvafen.vipcard.activity.RechargeActivity;

class MerchantRechargeClickListener implements View.OnClickListener {
	final MerchantCardAdapter parent;
	private final int position;

	MerchantRechargeClickListener(MerchantCardAdapter parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		// Position 0 hands recharge to the callback and does nothing when none is set. Other
		// positions open the recharge screen with that merchant's balance, id and name, using
		// request code 66.
		if (position == 0) {
			if (parent.callback != null) {
				parent.callback.onRechargeRequested();
			}
		} else {
			Intent intent = new Intent(parent.context, RechargeActivity.class);
			// remark is always sent as 0 on this path.
			intent.putExtra("remark", 0);
			intent.putExtra("balance", parent.merchants.get(position).getBalance());
			intent.putExtra("pkmuser", parent.merchants.get(position).getPkmuser());
			intent.putExtra("merchantname",
					parent.merchants.get(position).getMerchant_name());
			((MyCardActivity) parent.context).startActivityForResult(intent, 66);
		}
	}
}
