/*
 * Applies a choice made in one of CategoryFragment's filter popups. On a message with what 1 it
 * closes the popup and records the chosen category, area or sort label on the fragment. It then
 * reloads merchants from page 0 with the current search text and all three filters.
 */
package com.dorvafen.vipcard.fragment;

import android.os.Handler;
import android.os.Message;

import com.dorvafen.vipcard.domain.CategoryBean;

class CategoryHandler extends Handler {

    CategoryHandler(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    final CategoryFragment fragment;

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The page is reset before `what` is checked, so any message sent here sets it back to 0.
        fragment.page = 0;
        if (1 == message.what) {//筛选的状态
            fragment.popupController.dismiss();
            // selectedFilter tells which popup sent the message: 1 and 2 carry a CategoryBean in
            // obj, and 3 carries the sort label as obj.
            if (fragment.selectedFilter == 1 || fragment.selectedFilter == 2) {
                CategoryBean data = (CategoryBean) message.obj;
                if (fragment.selectedFilter == 1) {
                    // message.arg2 is the category position and goes into the Index field; arg1,
                    // the sub-category position, goes into SubIndex.
                    fragment.firstFilterIndex = message.arg2;
                    fragment.firstFilterSubIndex = message.arg1;
                    fragment.firstFilterText.setText(data.getMtname());
                    fragment.category = (CategoryBean) message.obj;
                }
                if (fragment.selectedFilter == 2) {
                    fragment.secondFilterIndex = message.arg2;
                    fragment.secondFilterSubIndex = message.arg1;
                    fragment.secondFilterText.setText(data.getMtname());
                    fragment.city = (CategoryBean) message.obj;
                }
            } else if (fragment.selectedFilter == 3) {
                fragment.sortText.setText(message.obj + "");
            }
            // The list goes back to its first row because the request below starts again from page
            // 0.
            fragment.listView.setSelection(0);
            // The sort label shown in sortText is turned back into a code by toSortCode, so the
            // label is the only sort state kept.
            fragment.requestMerchants(this.fragment.searchEdit.getText(), fragment.category, fragment.city, fragment.toSortCode(fragment.sortText.getText().toString()), fragment.page);
        }
    }

}
