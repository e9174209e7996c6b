/*
 * Dialog listener that ends the whole process with status 0 on any click. It ignores which button
 * was pressed.
 */
package com.dorvafen.vipcard.activity;

import android.content.DialogInterface;

class MainActivityExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainActivityExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
