/*
 * Connects the list footer's load-more action to CategoryFragment, which finishes it through
 * finishLoadMoreLater.
 */
package com.dorvafen.vipcard.fragment;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * 加载更多
 */
class FooterLoadListener implements ActionListener {


    FooterLoadListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    final CategoryFragment fragment;

    @Override
    public void onAction() {
        fragment.finishLoadMoreLater();
    }
}
