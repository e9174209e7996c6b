/*
 * Dialog button listener that asks the UnionPay SDK to install its payment plugin, with
 * OrderPayTypeActivity as the context, and then dismisses the dialog.
 */
package com.dorvafen.vipcard.activity;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

/**
 * 安装银联控件监听
 */
class InstallUnionPayListener implements DialogInterface.OnClickListener {

	final OrderPayTypeActivity activity;

	InstallUnionPayListener(OrderPayTypeActivity orderPayTypeActivity) {
		this.activity = orderPayTypeActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UPPayAssistEx.installUPPayPlugin(activity);
		dialog.dismiss();
	}
}
