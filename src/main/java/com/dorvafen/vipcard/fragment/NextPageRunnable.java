package com.dorvafen.vipcard.fragment;

import com.dorvafen.vipcard.api.Logger;

class NextPageRunnable implements Runnable {

    NextPageRunnable(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    final CategoryFragment fragment;

    @Override
    public void run() {
        fragment.page = fragment.page + 1;
        Logger.logDebug("页码", fragment.page + "=================" + fragment.totalCount);
        // The page is advanced before the check, so totalCount works as a limit: with 3, pages 1
        // and 2 load and the next attempt stops the footer.
        if (fragment.page < fragment.totalCount) {
            fragment.requestMerchants(fragment.searchEdit.getText(), fragment.category, fragment.city, fragment.toSortCode(fragment.sortText.getText().toString()), fragment.page);
        } else {
            fragment.listView.stopLoadMore();
        }
    }
}
