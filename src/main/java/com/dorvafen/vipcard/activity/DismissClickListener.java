/*
 * Dialog button handler that closes the dialog it was clicked in, whatever button was pressed.
 */
package com.dorvafen.vipcard.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final RechargeActivity activity;

	DismissClickListener(RechargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
