/*
 * Tells whether the device's API level is at least the given one, e.g. isAtLeastSdk(21) is true on
 * level 21 and above.
 */
package com.dorvafen.vipcard.utils;

import android.os.Build;

public class VersionUtil {
    public static boolean isAtLeastSdk(int sdkInt) {
        return (Build.VERSION.SDK_INT >= sdkInt);
    }
}
