package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.prefs.PreferenceHelper;

class MainActivityDelayedUpdateTask implements Runnable {
    private final MainActivityHandler handler;

    MainActivityDelayedUpdateTask(MainActivityHandler handler) {
        this.handler = handler;
    }

    /**
     * The refresh is skipped while no mine fragment exists or the "isDownloading" preference
     * is true (default false).
     */
    @Override
    public void run() {
        //优惠商户列表更新
        if (MainActivity.mineFragment != null && !PreferenceHelper.getInstance(handler.activity).getBoolean("isDownloading",false)) {

            MainActivity.mineFragment.loadData(1);
        }
    }
}
