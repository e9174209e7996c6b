package com.dorvafen.vipcard.view;

import android.view.View;

/**
 * 消失
 */
class DismissClickListener implements View.OnClickListener {
    /**
     * Cancel button: closes the popup with no other change.
     */
    final AvatarPickerPopup popup;

    DismissClickListener(AvatarPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
