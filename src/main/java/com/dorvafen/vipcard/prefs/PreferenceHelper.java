/*
 * Wraps one private SharedPreferences file named VipCard behind a process-wide singleton, with
 * typed reads that take a caller's default and writes committed one key at a time. getInstance
 * creates the helper on its first call and keeps the context it was given. getPreferences opens
 * the file lazily on first use and then reuses it, and every read and write goes through it.
 */
package com.dorvafen.vipcard.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferenceHelper {
    private static PreferenceHelper instance = null;
    public static String SCREEN_WIDTH_KEY = "sereen_width";
    public static String SCREEN_HEIGHT_KEY = "screen_height";
    private Context appContext = null;

    private SharedPreferences preferences = null;

    /**
     * Synchronized so threads racing on the first call still get one instance; the context passed
     * on any later call is ignored.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        if (null == instance)
            instance = new PreferenceHelper(context);
        return instance;
    }

    /**
     * An Activity is swapped for its application context so the long-lived singleton does not keep
     * a destroyed Activity alive.
     */
    private PreferenceHelper(Context context) {
        if (context instanceof Activity)
            appContext = context.getApplicationContext();
        else
            appContext = context;
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    /**
     * commit writes synchronously and blocks the calling thread until it returns; putBoolean and
     * putString do the same.
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        if(key.equals("phoneNumber"))
        	Log.e("------------","-----getStringPreference-------");
        return getPreferences().getString(key, defaultValue);
    }

    public SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = appContext.getSharedPreferences("VipCard", Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
