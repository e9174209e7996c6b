/*
 * Acts on the result of an email validity check. false shows an invalid email toast, and true
 * sends step 2 of password recovery with the current phone, email and code inputs. A null result
 * would throw when it is unboxed.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.utils.ResultCallback;
import com.dorvafen.vipcard.utils.ToastUtil;

class EmailCheckCallback implements ResultCallback {
	final FindPasswordFristActivity activity;

	EmailCheckCallback(FindPasswordFristActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Boolean result) {
		if (!result)
			ToastUtil.showShort(activity, "请输入有效的邮箱地址");
		else
			activity.requestStep(2,
					activity.phoneInput.getText()
							.toString(), activity.emailInput
							.getText().toString(),
					activity.codeInput.getText()
							.toString());
	}
}
