/*
 * Thin static wrappers that forward to Umeng's MobclickAgent for debug logging, online config
 * refresh, session tracking and page tracking. resumeSession and pauseSession bracket one session
 * for a context. startPage and endPage should be called in pairs with the same page name.
 */
package com.dorvafen.vipcard.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class Analytics {
    public static void setDebugMode(boolean isDebug) {
        MobclickAgent.setDebugMode(isDebug);
    }

    public static void syncOnlineConfig(Context ctx) {
        MobclickAgent.updateOnlineConfig(ctx);
    }

    public static void resumeSession(Context ctx) {
        MobclickAgent.onResume(ctx);
    }

    public static void pauseSession(Context ctx) {
        MobclickAgent.onPause(ctx);
    }

    public static void startPage(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void endPage(String page) {
        MobclickAgent.onPageEnd(page);
    }
}
