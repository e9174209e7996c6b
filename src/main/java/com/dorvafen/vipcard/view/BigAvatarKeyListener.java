/*
 * Only for diagnosis: every key is logged, and for back the big avatar's visibility is also
 * logged, but neither branch changes any state.
 */
package com.dorvafen.vipcard.view;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

/**
 * 按返回键时记录大头像的显示状态，不消费事件
 */
class BigAvatarKeyListener implements View.OnKeyListener {
    final AvatarPickerPopup popup;
    BigAvatarKeyListener(AvatarPickerPopup popup){
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent key) {
        Log.e("----查看onkey----", "---没走判断----");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("----查看onkey----", "----走判断---");
            int visibility = popup.bigAvatarView.getVisibility();
            if (View.GONE == visibility) {
                Log.e("---大头像隐藏时----", "-----");

            } else if (visibility == View.VISIBLE) {

                Log.e("---大头像显示时----", "-----");
            }
        }
        // Returning false lets the popup process the key as it normally would.
        return false;
    }

}
