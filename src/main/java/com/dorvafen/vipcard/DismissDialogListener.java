/*
 * Dialog button listener that dismisses the dialog on any click, whatever button index it
 * receives.
 */
package com.dorvafen.vipcard;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final NetworkBaseActivity activity;
	DismissDialogListener(NetworkBaseActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
