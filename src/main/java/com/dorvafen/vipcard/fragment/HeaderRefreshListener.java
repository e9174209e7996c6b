/*
 * Connects the list header's pull-to-refresh action to CategoryFragment, which finishes it through
 * finishRefreshLater.
 */
package com.dorvafen.vipcard.fragment;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * 刷新数据
 */
class HeaderRefreshListener implements ActionListener {

    HeaderRefreshListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    final CategoryFragment fragment;

    @Override
    public void onAction() {
        fragment.finishRefreshLater();
    }
}
