/*
 * UI-thread handler that ignores the message content and moves MemberRegistration's banner pager
 * to currentIndex, which the banner task advances.
 */
package com.dorvafen.vipcard.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 切换广告轮播页
 *
 */
class MemberRegistrationPageHandler extends Handler {
    final MemberRegistration owner;

    MemberRegistrationPageHandler(MemberRegistration owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        owner.bannerPager.setCurrentItem(owner.currentIndex);
    }
}
