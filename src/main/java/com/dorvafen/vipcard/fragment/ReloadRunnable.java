/*
 * Reloads the merchant list from page 0 with CategoryFragment's current search text, category,
 * area and sort label.
 */
package com.dorvafen.vipcard.fragment;

class ReloadRunnable implements Runnable {

    ReloadRunnable(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    final CategoryFragment fragment;

    @Override
    public void run() {
        fragment.page = 0;
        fragment.requestMerchants(fragment.searchEdit.getText(), fragment.category, fragment.city, fragment.toSortCode(fragment.sortText.getText().toString()), fragment.page);
    }
}
