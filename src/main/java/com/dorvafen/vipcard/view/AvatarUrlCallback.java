/*
 * Reports the result of saving the uploaded image url. It toasts the server's msg, toasts a fixed
 * parse-error text when the reply cannot be read, and only logs failures.
 */
package com.dorvafen.vipcard.view;

import android.util.Log;

import com.dorvafen.vipcard.activity.MainActivity;
import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * url二次上传
 * Callback for the second request that saves the uploaded image url.
 */
class AvatarUrlCallback extends HttpCallback<Object> {
    final AvatarPickerPopup popup;
    AvatarUrlCallback(AvatarPickerPopup popup){
        this.popup = popup;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        try {
            JSONObject json = new JSONObject(t.toString());
            // msg is shown whatever the status, so both success and error texts reach the user
            // this way.
            ToastUtil.showShort((MainActivity) popup.context,json.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShort((MainActivity) popup.context,"数据解析异常");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Log.e("-----头像上传问题----", "----Throwable----" + t + "------" + strMsg);
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }
}
