/*
 * HTTP callback for the SMS request of MemberRegistration. A success is logged with its body and
 * then handed to owner.handleResponse, and a failure is logged with its throwable and message.
 * Each override calls the HttpCallback base method first.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import com.dorvafen.vipcard.api.HttpCallback;

class MemberRegistrationCallback extends HttpCallback<Object> {
    final MemberRegistration owner;

    MemberRegistrationCallback(MemberRegistration owner) {
        this.owner = owner;
    }

    @Override
    public void onLoading(long count, long current) {
        // Progress is only passed to the base and nothing is shown.
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        Log.e("-----短信----", "-----" + t);
        // Response handling belongs to the activity; this class only forwards it.
        owner.handleResponse(t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Failures are only logged; the user gets no message.
        Log.e("-----短信问题----", "----Throwable----" + t + "------" + strMsg);
    }
}
