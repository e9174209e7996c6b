/*
 * Attached to the input of mSeekEditText; it passes edits on to the listener and also keeps the
 * owner's button in step with the text.
 */
package com.dorvafen.vipcard.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 监听输入内容更改
 * Forwards each edit to the owner's optional change listener; a null listener is skipped.
 */
class SearchTextWatcher implements TextWatcher {
    final mSeekEditText owner;
    SearchTextWatcher(mSeekEditText owner){
        this.owner = owner;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.textChangeListener != null)
            owner.textChangeListener.onTextChanged(s, start, before, count);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (owner.textChangeListener != null)
            owner.textChangeListener.onBeforeTextChanged(s, start, count, after);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (owner.textChangeListener != null)
            owner.textChangeListener.onAfterTextChanged(s);

        // set button visible or gone
        if (TextUtils.isEmpty(s)) {
            owner.searchButton.setVisibility(View.GONE);
        } else {
            owner.searchButton.setVisibility(View.VISIBLE);
        }

    }
}
