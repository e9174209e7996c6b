/*
 * Resets the activity's page index to zero and re-requests records, so loading starts again from
 * the first page.
 */
package com.dorvafen.vipcard.activity;

class IntegralSubtractResetTask implements Runnable {

    final IntegralSubtractActivity activity;

    IntegralSubtractResetTask(IntegralSubtractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 初始化所有的数据
        activity.pageIndex = 0;
        // 请求加载数据
        activity.requestRecords();
    }

}
