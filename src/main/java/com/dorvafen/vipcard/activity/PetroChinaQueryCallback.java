/*
 * Handles the reply to a PetroChina query. On resultStatus "0" it shows msg in priceText with the
 * first character masked; otherwise it toasts msg. The loading dialog is closed after success, a
 * parse error or a failed request.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.utils.LoadingDialog;
import com.dorvafen.vipcard.utils.ToastUtil;

import org.json.JSONObject;

class PetroChinaQueryCallback extends HttpCallback<Object> {

    final PetroChinaActivity activity;

    PetroChinaQueryCallback(PetroChinaActivity petroChinaActivity) {
        super();
        activity = petroChinaActivity;
    }

    public void onLoading(long count, long current)
    {
        super.onLoading(count, current);
    }

    public void onSuccess(Object obj)
    {
        super.onSuccess(obj);
        Log.e("============中石油查询------", obj.toString());
        try {
            JSONObject json = new JSONObject(obj.toString());
            // Keys are read with getString, so a missing resultStatus or msg throws JSONException
            // and ends in the catch.
            if("0".equals(json.getString("resultStatus")))
            {
                String msg = json.getString("msg");
                // The first character is replaced by "*", so "12345" becomes "*2345". An empty msg
                // throws, and the catch below reports it.
                activity.priceText.setText("*" + msg.substring(1, msg.length()));
            } else
            {
                ToastUtil.showShort(activity, json.getString("msg"));
            }
        }
        catch(Exception exception)
        {
            ToastUtil.showShort(activity, "数据解析异常");
        }
        // Placed after the try/catch so the dialog closes on every outcome of onSuccess.
        LoadingDialog.dismissLoading();
    }

    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        // super.onFailure runs first, then the dialog opened for the request is closed.
        super.onFailure(t, errorNo, strMsg);
        LoadingDialog.dismissLoading();
    }
}
