/*
 * Receives the merchant-detail request made by handleScanResult. A success goes to
 * handleMerchantResult, which opens a merchant screen.
 */
package com.dorvafen.vipcard.fragment;

import android.util.Log;

import com.dorvafen.vipcard.api.HttpCallback;

class ScanResultCallback extends HttpCallback<Object> {
    final HomePageFragment fragment;

    ScanResultCallback(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        Log.e("-----扫描----", "-----" + t);
        fragment.handleMerchantResult(t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // A failure is only logged, so no screen opens and this class shows the user no message.
        super.onFailure(t, errorNo, strMsg);
        Log.e("-----扫描问题----", "----Throwable----" + t
                + "------" + strMsg);
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

}
