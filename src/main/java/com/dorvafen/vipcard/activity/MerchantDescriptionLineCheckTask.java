/*
 * Shows the expand button only when the deal text lays out to more than three lines, and hides it
 * otherwise.
 */
package com.dorvafen.vipcard.activity;

import android.view.View;

class MerchantDescriptionLineCheckTask implements Runnable {
    final MerchantActivity owner;

    MerchantDescriptionLineCheckTask(MerchantActivity owner) {
        this.owner = owner;
    }

    public void run() {
        int lineCount = owner.dealText.getLineCount();
        owner.expandButton.setVisibility(lineCount > 3 ? View.VISIBLE : View.GONE);
    }
}
