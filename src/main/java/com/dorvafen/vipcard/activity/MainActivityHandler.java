package com.dorvafen.vipcard.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * what 1 re-enables the tabs and checks the login. what 2 builds the fragments, shows the content,
 * and schedules a mine fragment refresh.
 */
class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.tabGroup.setEnabled(true);
            activity.tabGroup.setFocusable(true);
            //加载商户列表
            activity.checkLogin();
        } else if (msg.what == 2) {
            activity.addFragments();
            activity.setTabsEnabled(true);
            activity.contentFlipper.setVisibility(View.VISIBLE);
            //优惠商户列表更新
            activity.locationHandler.postDelayed(new MainActivityDelayedUpdateTask(this), 100);

        }
    }


}
