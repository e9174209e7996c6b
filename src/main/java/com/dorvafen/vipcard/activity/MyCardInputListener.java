/*
 * Runs a search from the search box by restarting the card list at page 0, with the typed text as
 * the filter.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.view.SearchSubmitListener;

class MyCardInputListener implements SearchSubmitListener {

    private final MyCardActivity activity;

    MyCardInputListener( MyCardActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String text) {
        activity.pageIndex = 0;
        activity.loadCards(text, activity.pageIndex);
    }
}
