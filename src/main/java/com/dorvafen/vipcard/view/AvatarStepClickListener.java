package com.dorvafen.vipcard.view;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Step 1 is "change avatar": it relabels the buttons for step 2 and keeps the popup open; step 2
 * opens the gallery.
 */
class AvatarStepClickListener implements View.OnClickListener {

    final AvatarPickerPopup popup;
    private final FragmentManager fragmentManager;

    AvatarStepClickListener(final AvatarPickerPopup popup, final FragmentManager fragmentManager) {
        this.popup = popup;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View v) {
        if (popup.step == 1) {
            popup.step = 2;
            popup.updateButtonLabels(popup.step);
        } else if (popup.step == 2) {
            // Closes the menu first so the gallery opens over the activity.
            popup.dismiss();
            // With no fragment manager the popup closes but no picker opens.
            if (fragmentManager != null) {
                popup.launchPicker(1);
            }
        }
    }
}
