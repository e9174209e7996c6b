/*
 * Handles the second button, whose role depends on the popup's step. In step 1 it decodes the
 * image stored under big_hand and shows it in place of the menu, or shows a toast when nothing
 * decodes. In step 2 it starts the camera and closes the popup, but only when a FragmentManager
 * was supplied.
 */
package com.dorvafen.vipcard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.ToastUtil;

class CameraClickListener implements View.OnClickListener {

    final AvatarPickerPopup popup;
    private final Context context;
    private final FragmentManager fragmentManager;

    CameraClickListener(final AvatarPickerPopup popup, final Context context, final FragmentManager fragmentManager) {

        this.popup = popup;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View v) {

        if (popup.step == 1) {
            byte[] asBytes = Base64.decode(PreferenceHelper.getInstance(context).getString("big_hand", ""),
                    Base64.DEFAULT);
            // A missing image or bytes that do not decode give a null bitmap, which leads to the
            // toast.
            Bitmap bmp = BitmapFactory.decodeByteArray(asBytes, 0, asBytes.length);
            if (bmp == null) {
                ToastUtil.showShort(context, "暂无头像");
            } else {
                popup.bigAvatarView.setImageBitmap(bmp);
                popup.bigAvatarView.setVisibility(View.VISIBLE);
                popup.avatarLayout.setVisibility(View.GONE);
            }
        } else if (popup.step == 2 && fragmentManager != null) {
            Log.e("----拍照----", "-----flag:" + popup.step);
            popup.launchPicker(2);
            // The camera is launched before dismiss; dismiss only resets the popup's views.
            popup.dismiss();
        }


    }
}
