package com.dorvafen.vipcard.view;

import android.view.View;

/**
 * 消失
 * Cancel button: closes the popup with no other change.
 */
class DismissClickListener implements View.OnClickListener {
    final AvatarPickerPopup popup;

    DismissClickListener(AvatarPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
