/*
 * Builds a device identifier by hashing the telephony device ID, the SIM serial number and the
 * Android ID into a UUID, and logs it before returning.
 */
package com.dorvafen.vipcard.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

public class DeviceUuid {
    public static String getDeviceUuid(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        // Concatenating with "" turns a null value into the text "null", so a missing ID still
        // hashes to a fixed number.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The Android ID hash fills the high 64 bits. The device ID hash goes in the upper half of
        // the low 64 bits, with the SIM hash ORed below it. A negative SIM hash sign-extends and
        // sets all of those upper 32 bits.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String uuid = deviceUuid.toString();
        Log.d("debug", "uuid=" + uuid);
        return uuid;
    }
}
