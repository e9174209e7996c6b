/*
 * Runnable that sleeps five seconds on the thread running it, then sends message 4 to
 * MainActivity's fallbackHandler; an interrupted sleep only prints the trace.
 */
package com.dorvafen.vipcard.activity;

class MainSplashDelayTask implements Runnable {
    final MainActivity owner;

    MainSplashDelayTask(MainActivity owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            Thread.sleep(5000);
            owner.fallbackHandler.sendMessage(owner.fallbackHandler
                    .obtainMessage(4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
