/*
 * Called by UpdateDialog when its update button is tapped, before it dismisses.
 */
package com.dorvafen.vipcard.dialog;

public interface OnUpdateConfirmListener {

	void onConfirm();

}
