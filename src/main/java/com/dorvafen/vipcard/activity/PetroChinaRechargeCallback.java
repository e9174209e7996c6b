/*
 * Handles the reply to a PetroChina recharge request by toasting the server's msg and closing the
 * loading dialog. This happens whether the call succeeded, failed to parse or failed on the
 * network.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.utils.LoadingDialog;
import com.dorvafen.vipcard.utils.ToastUtil;

import org.json.JSONObject;

class PetroChinaRechargeCallback extends HttpCallback<Object> {

    final PetroChinaActivity activity;

    PetroChinaRechargeCallback(PetroChinaActivity petroChinaActivity) {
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
        Log.e("============中石油充值------", obj.toString());
        try {
            JSONObject json = new JSONObject(obj.toString());
            // Both branches show msg the same way, so resultStatus decides which branch runs but
            // not what the user sees.
            if("0".equals(json.getString("resultStatus")))
            {
                ToastUtil.showShort(activity, json.getString("msg"));
            } else
            {
                ToastUtil.showShort(activity, json.getString("msg"));
            }
            // Each path through onSuccess closes the dialog before it returns.
            LoadingDialog.dismissLoading();
            return;
        }
        catch(Exception exception)
        {
            // Unparsable JSON or a missing key: the parse error is shown and the dialog closed.
            ToastUtil.showShort(activity, "数据解析异常");
            LoadingDialog.dismissLoading();
            return;
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        // The parent's failure handling runs before the dialog is closed.
        super.onFailure(t, errorNo, strMsg);
        LoadingDialog.dismissLoading();
    }
}
