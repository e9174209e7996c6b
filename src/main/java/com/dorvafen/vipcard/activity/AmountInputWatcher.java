/*
 * Keeps the balance amount field of OrderPayTypeActivity in money format. onTextChanged trims
 * input to two decimals, turns a lone dot into "0." and drops digits after a leading 0. When
 * payType is 5, afterTextChanged then caps the value by the wallet balance and the order total.
 */
package com.dorvafen.vipcard.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 支付金额输入监听
 */
class AmountInputWatcher implements TextWatcher {

	final OrderPayTypeActivity activity;

	AmountInputWatcher(OrderPayTypeActivity orderPayTypeActivity) {
		this.activity = orderPayTypeActivity;
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		if (text.toString().contains(".")) {
			// Example: "12.345" has three digits after the dot, so it is cut to "12.34" and the
			// cursor moves to the end.
			if (text.length() - 1 - text.toString().indexOf(".") > 2) {
				text = text.toString().subSequence(0,
						text.toString().indexOf(".") + 3);
				activity.balanceEt.setText(text);
				activity.balanceEt.setSelection(text.length());
			}
		}
		if (text.toString().trim().equals(".")) {
			text = "0" + text;
			activity.balanceEt.setText(text);
			activity.balanceEt.setSelection(2);
		}

		// A leading zero not followed by a dot keeps only the "0", so "05" becomes "0".
		if (text.toString().startsWith("0")
				&& text.toString().trim().length() > 1) {
			if (!text.toString().substring(1, 2).equals(".")) {
				activity.balanceEt.setText(text.subSequence(0, 1));
				activity.balanceEt.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (activity.payType == 5) {
			// Empty fields count as zero, so when no balance is loaded any positive input is
			// clamped to "0.0".
			double moneyPack = Double.parseDouble("".equals(activity.balanceMoneyTv
					.getText().toString().trim()) ? "0.0" : activity.balanceMoneyTv
					.getText().toString().trim());

			double total = Double.parseDouble("".equals(activity.orderMoneyTv.getText()
					.toString().trim()) ? "0.0" : activity.orderMoneyTv.getText().toString()
					.trim());

			double input = Double
					.parseDouble("".equals(activity.balanceEt.getText().toString()
							.trim()) ? "0.00" : activity.balanceEt.getText().toString()
							.trim());

			// The cap is the smaller of wallet and total. Wallet 50, total 30 and input 40 give
			// the total text "30". Wallet 20, total 30 and input 25 give "20.0", because the
			// double is turned into text by string concatenation.
			if (moneyPack >= total) {
				if (input > total) {
					activity.balanceEt.setText(activity.orderMoneyTv.getText());
					activity.balanceEt.setSelection(activity.orderMoneyTv.getText()
							.length());
				}
			} else {

				if (input > moneyPack) {
					activity.balanceEt.setText(moneyPack + "");
					activity.balanceEt.setSelection(activity.balanceEt.getText()
							.length());
				}
			}
		}
	}
}
