/*
 * Plain stand-in for the Baidu map SDK's SDKInitializer (not served by any registry; the map
 * service is not rebuilt): initialising it does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
