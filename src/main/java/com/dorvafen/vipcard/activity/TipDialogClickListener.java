/*
 * Listens for button clicks on a dialog and keeps the AlipayHelper it was built with; onClick
 * leaves the dialog and the helper untouched.
 */
package com.dorvafen.vipcard.activity;

import android.content.DialogInterface;

class TipDialogClickListener implements DialogInterface.OnClickListener {

    private final AlipayHelper helper;

    TipDialogClickListener(AlipayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
