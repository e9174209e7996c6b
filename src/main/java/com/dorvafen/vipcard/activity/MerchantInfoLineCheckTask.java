/*
 * Shows MerchantInfoActivity's expand button only when the deal text spans more than one line; a
 * single line hides it.
 */
package com.dorvafen.vipcard.activity;

import android.view.View;

class MerchantInfoLineCheckTask implements Runnable {
    final MerchantInfoActivity owner;

    MerchantInfoLineCheckTask(MerchantInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int lineCount = owner.dealText.getLineCount();
        owner.expandButton.setVisibility(lineCount > 1 ? View.VISIBLE : View.GONE);
    }

}
