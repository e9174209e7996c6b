/*
 * Copies a checkbox's state into NewNoLoginActivity.agreed, true when checked and false when
 * unchecked, so the activity can read the current choice there.
 */
package com.dorvafen.vipcard.activity;

import android.widget.CompoundButton;

class NewNoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final NewNoLoginActivity activity;

    NewNoLoginCheckListener( NewNoLoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.agreed = true;
        } else {
            activity.agreed = false;
        }
    }
}
