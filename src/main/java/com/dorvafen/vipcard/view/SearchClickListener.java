/*
 * Sends the trimmed input to the owner's submit listener. Empty input or a missing listener makes
 * the click do nothing, while text of only spaces passes the check and is sent as an empty string.
 */
package com.dorvafen.vipcard.view;

import android.text.TextUtils;
import android.view.View;

/**
 * @Description: 点击搜索按钮
 */
class SearchClickListener implements View.OnClickListener {
    final mSeekEditText owner;

    SearchClickListener(mSeekEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(owner.input.getText()) && owner.submitListener != null)
            owner.submitListener.onSearch(owner.input.getText().toString().trim());

    }
}
