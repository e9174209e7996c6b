/*
 * Restarts the merchant search on submit: it clears the results, resets paging to 0, and requests
 * page 0 with the search box text, two null arguments and the sort code derived from the sort
 * label.
 */
package com.dorvafen.vipcard.fragment;

import com.dorvafen.vipcard.view.SearchSubmitListener;

class KeywordSearchListener implements SearchSubmitListener {

    KeywordSearchListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    final CategoryFragment fragment;

    @Override
    public void onSearch(String keyword) {
        fragment.items.clear();
        fragment.page = 0;
        // Each filter is reset only if its list has entries; a null or empty list leaves its label
        // and selection as they were.
        if (fragment.firstList != null && fragment.firstList.size() > 0) {
            fragment.firstFilterText.setText(fragment.firstList.get(0).getMtname());
            fragment.category = null;
        }
        if (fragment.secondList != null && fragment.secondList.size() > 0) {
            fragment.secondFilterText.setText(fragment.secondList.get(0).getMtname());
            fragment.city = null;
        }

        fragment.requestMerchants(fragment.searchEdit.getText(), null, null, fragment.toSortCode(fragment.sortText.getText().toString()), fragment.page);
    }
}
