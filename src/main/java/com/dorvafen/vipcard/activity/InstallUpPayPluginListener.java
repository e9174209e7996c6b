/*
 * Dialog button handler that asks the UnionPay assist library to install its payment plugin, using
 * the recharge activity as context, and then closes the dialog.
 */
package com.dorvafen.vipcard.activity;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

class InstallUpPayPluginListener implements DialogInterface.OnClickListener {
	final RechargeActivity activity;

	InstallUpPayPluginListener(RechargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		UPPayAssistEx.installUPPayPlugin(this.activity);
		dialog.dismiss();
	}
}
