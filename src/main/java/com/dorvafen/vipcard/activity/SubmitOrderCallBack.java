/*
 * Handles the order submission response for SubmitOrderActivity. On resultStatus "0" it opens
 * YuDingRecordActivity, finishes the submit screen and toasts msg; on "-1" it only toasts msg.
 * Parse errors and request failures toast error text.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.utils.ToastUtil;

class SubmitOrderCallBack extends HttpCallback<Object> {
    final SubmitOrderActivity activity;

    SubmitOrderCallBack(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        super.onSuccess(result);
        Log.e("----------Success返回值OrderYuDing-------",
                result.toString());
        try {
            JSONObject json = new JSONObject(result.toString());
            // msg is read before the status check, so a response without msg is treated as
            // unparsable even when the status is 0.
            String msg = json.getString("msg");
            if ("0".equals(json.getString("resultStatus"))) {
                Intent intent = new Intent(this.activity,
                        YuDingRecordActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                // The toast uses the application context, not the activity that was just finished.
                ToastUtil.showShort(this.activity.getApplicationContext(), msg);
            } else if ("-1".equals(json.getString("resultStatus"))) {
                ToastUtil.showShort(this.activity.getApplicationContext(), msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShort(this.activity.getApplicationContext(),
                    "数据异常,无法解析！");
        }
    }

    public void onFailure(Throwable t, int errorNo,
                          String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // A request failure shows a retry prompt and does not close the screen.
        ToastUtil
                .showShort(this.activity.getApplicationContext(), "请求异常,请重试！");
    }
}
