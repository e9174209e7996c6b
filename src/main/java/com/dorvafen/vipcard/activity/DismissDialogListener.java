/*
 * Dialog button listener that closes the dialog it is attached to and leaves OrderPayTypeActivity
 * open.
 */
package com.dorvafen.vipcard.activity;

import android.content.DialogInterface;

/**
 * 关闭Dialog监听
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

	final OrderPayTypeActivity activity;

	DismissDialogListener(OrderPayTypeActivity orderPayTypeActivity) {
		this.activity = orderPayTypeActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
