/*
 * Plain stand-in for the Baidu location SDK's LocationClient (the device's positioning is not
 * rebuilt). The setting "baidu.location" stands for the device: "latitude,longitude,province,city,
 * district,cityCode"; with none it is in Beijing. start() reports one fix on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private static final String BEIJING = "39.915,116.404,北京市,北京市,东城区,131";
    private BDLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        String[] fix = System.getProperty("baidu.location", BEIJING).split(",");
        final BDLocation location = new BDLocation(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]),
                fix[2], fix[3], fix[4], fix[5]);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
