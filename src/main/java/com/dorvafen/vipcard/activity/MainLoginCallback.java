/*
 * HTTP callback for a login request made by MainActivity. On success it parses the response as
 * JSON, stores a logged-in flag with an empty user id and phone when the status is "-3", then asks
 * locationHandler to handle message 2. Parse errors and request failures become short toasts.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.utils.ToastUtil;

import org.json.JSONObject;

class MainLoginCallback extends HttpCallback<Object> {
    final MainActivity owner;

    MainLoginCallback(MainActivity owner) {
        this.owner = owner;
    }

    public void onLoading(long count, long current)

    {
        super.onLoading(count, current);
    }

    public void onSuccess(Object t) {
        super.onSuccess(t);
        Log.e("@@@@@@@@成功%%%%", t.toString());
        try {
            JSONObject jsonObject = new JSONObject(t.toString());
            Object status = jsonObject.get("resultStatus");
            // Matches only when resultStatus holds the string "-3"; a numeric -3 comes back from
            // get as a Number and does not equal the string.
            if ("-3".equals(status)) {
                PreferenceHelper.getInstance(owner).putBoolean("isLogin", true);
                PreferenceHelper.getInstance(owner).putString("userId", "");
                PreferenceHelper.getInstance(owner).putString("phoneNumber", "");
            }
            // Sent whether or not the status matched, so message 2 follows every response that
            // parses.
            owner.locationHandler.sendMessage(owner.locationHandler
                    .obtainMessage(2));
        } catch (Exception e) {
            e.printStackTrace();
            // A body that isn't a JSON object, or has no resultStatus, lands here; its message is
            // toasted and message 2 is not sent.
            ToastUtil.showShort(owner, e.getMessage());
        }

    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showShort(owner, t.toString());
    }
}
