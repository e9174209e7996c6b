/*
 * Mirrors the three TextWatcher callbacks so users of mSeekEditText can watch edits;
 * SearchTextWatcher forwards each one with the same arguments.
 */
package com.dorvafen.vipcard.view;

import android.text.Editable;

/**
 * @Description: 搜索框文字改变时
 */
public interface SearchTextChangeListener {

    public void onBeforeTextChanged(CharSequence s, int start, int count, int after);

    public void onTextChanged(CharSequence s, int start, int before, int count);

    public void onAfterTextChanged(Editable s);
}
