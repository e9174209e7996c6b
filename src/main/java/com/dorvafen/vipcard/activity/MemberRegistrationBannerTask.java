/*
 * Steps the banner index forward, wrapping after the last image URL, and pings handler to show
 * that page.
 */
package com.dorvafen.vipcard.activity;

class MemberRegistrationBannerTask implements Runnable {
    final MemberRegistration owner;

    MemberRegistrationBannerTask(MemberRegistration owner) {
        this.owner = owner;
    }

    public void run() {
        owner.currentIndex = (owner.currentIndex + 1) % owner.imageUrls.size();
        owner.handler.obtainMessage().sendToTarget();
    }
}
