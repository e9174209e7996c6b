/*
 * Receives the result of an email check for PhoneReplaceActivity. A true result sends request type
 * 2 with the phone, email and code fields; false shows a toast asking for a valid email.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.utils.ResultCallback;
import com.dorvafen.vipcard.utils.ToastUtil;

class PhoneReplaceEmailCallback implements ResultCallback {

    final PhoneReplaceActivity activity;

    PhoneReplaceEmailCallback(PhoneReplaceActivity phoneReplaceActivity) {
        activity = phoneReplaceActivity;
    }

    @Override
    public void onResult(Boolean result) {

        if (result) {
            // The three fields are read when the callback runs, not when the check started.
            activity.sendRequest(2, activity.phoneInput.getText().toString(),
                    activity.emailInput.getText().toString(),
                    activity.codeInput.getText().toString());
        } else {
            ToastUtil.showShort(activity, "请输入有效的邮箱地址");
        }


    }
}
