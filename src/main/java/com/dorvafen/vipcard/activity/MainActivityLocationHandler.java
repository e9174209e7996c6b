/*
 * Fills in default location data when message 4 arrives. If the city name, latitude or longitude
 * is still an empty string, it sets the title, coordinates, district and city name to fixed values
 * and sends message 1. Other messages go straight to the base handler.
 */
package com.dorvafen.vipcard.activity;

import android.os.Handler;
import android.os.Message;

class MainActivityLocationHandler extends Handler {
    final MainActivity activity;

    MainActivityLocationHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4) {
            // Only an empty string counts as unset. A null field fails these checks and keeps its
            // value.
            if ("".equals(activity.cityName) || "".equals(activity.latitude) || "".equals(activity.longitude)) {
                activity.titleView.settitleText("示例应用(北京)");
                activity.latitude = "39.89203";
                activity.longitude = "116.322964";
                activity.district = "131";
                activity.cityName = "北京";
                activity.locationHandler.sendMessage(activity.locationHandler.obtainMessage(1));
            }
        }
        super.handleMessage(msg);
    }
}
