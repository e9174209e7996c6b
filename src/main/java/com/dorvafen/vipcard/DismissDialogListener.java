package com.dorvafen.vipcard;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final NetworkBaseActivity activity;
	DismissDialogListener(NetworkBaseActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
