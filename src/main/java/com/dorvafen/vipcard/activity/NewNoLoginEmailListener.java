/*
 * Receives the result of an email check: an invalid address shows a toast, and a valid one starts
 * request type 2 with the phone, ID card and code fields as typed.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.utils.ResultCallback;
import com.dorvafen.vipcard.utils.ToastUtil;

class NewNoLoginEmailListener implements ResultCallback {

    private final NewNoLoginActivity activity;

    NewNoLoginEmailListener( NewNoLoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {
        if (!result) {
            ToastUtil.showShort(activity, "请输入有效的邮箱地址");
        } else {
            activity.requestCode(2, activity.phoneEdit.getText().toString(), activity.idCardEdit.getText()
                    .toString(), activity.codeEdit.getText().toString());
        }
    }
}
