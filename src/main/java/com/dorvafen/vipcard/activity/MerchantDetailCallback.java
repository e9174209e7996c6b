/*
 * HTTP callback for MerchantActivity's merchant request. A successful response is handed to
 * parseMerchantJson. A failure logs the error, shows the empty placeholder image and gives the
 * pager a default background.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;
import android.view.View;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.api.HttpCallback;

class MerchantDetailCallback extends HttpCallback<Object> {
    final MerchantActivity owner;

    MerchantDetailCallback(MerchantActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        Log.e("-----获取数据----", "-----" + t);
        // Parsing and UI updates are left to the activity; this callback does not check the
        // response status itself.
        owner.parseMerchantJson(t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Log.e("-----问题----", "----Throwable----" + t + "------"
                + strMsg);
        owner.emptyImage.setVisibility(View.VISIBLE);
        owner.emptyImage
                .setBackgroundResource(R.drawable.ic_privilege_img);
        owner.viewPager
                .setBackgroundResource(R.drawable.view_pager_backgroud);
    }
}
