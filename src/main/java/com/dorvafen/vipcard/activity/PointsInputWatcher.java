package com.dorvafen.vipcard.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvafen.vipcard.utils.ToastUtil;

/**
 * 积分支付金额输入监听
 */
class PointsInputWatcher implements TextWatcher {

	final OrderPayTypeActivity activity;

	PointsInputWatcher(OrderPayTypeActivity orderPayTypeActivity) {
		this.activity = orderPayTypeActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().contains(".")) {
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				activity.scoreEt.setText(s);
				activity.scoreEt.setSelection(s.length());
			}
		}
		if (s.toString().trim().equals(".")) {
			s = "0" + s;
			activity.scoreEt.setText(s);
			activity.scoreEt.setSelection(2);
		}

		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				activity.scoreEt.setText(s.subSequence(0, 1));
				activity.scoreEt.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	/**
	 * With discountType 7 and payType 4, 1 or 5, points convert at 400 per unit: 800 points give
	 * 2.00, taken off the total. Inputs of 40 or less show a toast and undo the discount.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		// orderMoneyTv must hold a number; unlike the input, an empty value has no default.
		double total = Double.valueOf(activity.orderMoneyTv.getText().toString().trim());
		double input = Double
				.valueOf("".equals(activity.scoreEt.getText().toString().trim()) ? "0.00" : activity.scoreEt.getText()
						.toString().trim());
		if (activity.discountType == 7
				&& (activity.payType == 4 || activity.payType == 1 || activity.payType == 5)) {
			if (input <= 40) {
				ToastUtil.showShort(activity, "您输入的积分必须大于40");
				// An earlier entry's discount no longer applies.
				activity.scoreMoneyTv.setText("0.00");
				if (activity.payType == 5) {
					activity.balanceEt.setText(String.format("%.2f", total));
				}
				activity.payMoneyTv.setText(String.format("%.2f", total));
				return;
			}
			activity.scoreMoneyTv.setText(String.format("%.2f", input / 400));
			// The rounded text is parsed back, so the subtraction uses the two-decimal value.
			double scoreMoney = Double.valueOf(activity.scoreMoneyTv
					.getText().toString().trim());
			if (activity.payType == 5) {
				// payType 5 also puts the remainder into the balance input.
				activity.balanceEt.setText(String.format("%.2f", total - scoreMoney));
				activity.payMoneyTv.setText(String.format("%.2f",
						total - scoreMoney));
			} else {
				activity.payMoneyTv.setText(String.format("%.2f",
						total - scoreMoney));
			}
		}
	}
}
