/*
 * Once the email check passes, starts a change request whose type comes from the password field's
 * hint: 1 for the login-password hint, 2 for the pay-password hint.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.utils.ResultCallback;
import com.dorvafen.vipcard.utils.ToastUtil;

class OldReplaceEmailListener implements ResultCallback {

    private final OldReplaceFristActivity activity;

    OldReplaceEmailListener( OldReplaceFristActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {
        if (!result) {
            ToastUtil.showShort(activity, "请输入有效的邮箱地址");
        } else {
            // A hint matching neither text leaves both branches untaken, so no request is made and
            // nothing is shown.
            if ("请输入登陆密码".equals(activity.passwordInput.getHint().toString())) {
                activity.requestChange(1, activity.oldPhoneInput.getText().toString(),
                        activity.passwordInput.getText().toString(),
                        activity.newPhoneInput.getText().toString());
            } else if ("请输入支付密码".equals(activity.passwordInput.getHint().toString())) {
                activity.requestChange(2, activity.oldPhoneInput.getText().toString(),
                        activity.passwordInput.getText().toString(),
                        activity.newPhoneInput.getText().toString());
            }
        }
    }
}
