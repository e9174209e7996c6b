/*
 * Handles the Sinopec query response. On resultStatus "0" it shows the returned msg in bindingHint
 * with its first character replaced by an asterisk; otherwise it toasts msg. Parse errors toast a
 * generic message, and the loading dialog closes after both success and failure.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import org.json.JSONObject;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.utils.LoadingDialog;
import com.dorvafen.vipcard.utils.ToastUtil;

class SinopecQueryCallBack extends HttpCallback<Object> {
    final SinopecActivity activity;

    SinopecQueryCallBack(SinopecActivity activity) {
        this.activity = activity;
    }

    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    public void onSuccess(Object result) {
        super.onSuccess(result);
        Log.e("============中石化查询------", result.toString());
        try {
            JSONObject json = new JSONObject(result.toString());
            // For example, a msg of "A1234" is shown as "*1234": one asterisk replaces the dropped
            // first character, so the length stays the same.
            if ("0".equals(json.getString("resultStatus"))) {
                // An empty msg makes substring(1, 0) throw; the catch reports it and the hint is
                // left unchanged.
                String msg = json.getString("msg");
                // mask the first character of the returned value
                this.activity.bindingHint.setText("*"
                        + msg.substring(1, msg.length()));
            } else {
                ToastUtil.showShort(this.activity,
                        json.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtil.showShort(this.activity, "数据解析异常");
        }
        // Placed after the try, so the dialog closes whether or not parsing succeeded.
        LoadingDialog.dismissLoading();
    }

    public void onFailure(Throwable t, int errorNo,
                          String strMsg) {
        // A transport failure only closes the dialog; no toast is shown.
        super.onFailure(t, errorNo, strMsg);
        LoadingDialog.dismissLoading();
    }
}
