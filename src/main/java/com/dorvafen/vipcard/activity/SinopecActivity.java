/*
 * Collects a phone number and card number for a fuel-card top-up. It queries the binding, then
 * sends the user to SetPayPassActivity before recharging. The query button posts a lookup whose
 * callback object receives this activity. The submit button only launches the PIN screen once the
 * phone, card, bindingToken and binding hint are all non-empty. The recharge itself is posted only
 * when that screen returns result code 221 for request code 220. The grid offers three fixed
 * amounts, and rechargeType is the value sent with the recharge.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.adapter.LifeMoneyNoPriceAdapter;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.domain.LifeMoneyOptionBean;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.view.TitleAction;
import com.dorvafen.vipcard.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class SinopecActivity extends NetworkBaseActivity implements
		TitleAction {

	private TitleView titleView;
	private GridView optionGrid;
	LifeMoneyNoPriceAdapter optionAdapter;
	List<LifeMoneyOptionBean> options;
	TextView bindingHint;
	/**
	 * bindingToken is required before submit, and both values are sent with the recharge; nothing
	 * in this class assigns them.
	 */
	String bindingSerial, bindingToken;
	private String phone, cardNumber;
	int rechargeType;
	private EditText phoneInput, passwordInput, cardInput;
	private Button submitButton, queryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sinopec_activity);

		initViews();
		setupTitleAndOptions();
		bindListeners();
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		optionGrid = (GridView) findViewById(R.id.sinopec_grid_view);
		passwordInput = (EditText) findViewById(R.id.sinopec_no_password_input);
		phoneInput = (EditText) findViewById(R.id.sinopec_phone_input);
		cardInput = (EditText) findViewById(R.id.sinopec_number_input);
		submitButton = (Button) findViewById(R.id.button_sinopec_submit);
		queryButton = (Button) findViewById(R.id.sinopec_query_button);
		bindingHint = (TextView) findViewById(R.id.sinopec_binding_hint);

		// Routes both buttons to the onClick override below.
		submitButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);
	}

	private void setupTitleAndOptions() {
		titleView.setTitleWithActions(R.drawable.ic_arrow_back_white,
				"中石化加油卡充值", 0, this);

		options = buildRechargeOptions();
		optionAdapter = new LifeMoneyNoPriceAdapter(options, this);
		optionGrid.setAdapter(optionAdapter);
	}

	private void bindListeners() {
		optionGrid.setOnItemClickListener(new SinopecItemClickListener(this));
	}

	@Override
	public void onLeftClick() {
		finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Phone and card are re-read on every click, so submitRecharge later sends whatever the
		// fields held at the last click.
		phone = phoneInput.getText().toString();
		cardNumber = cardInput.getText().toString();
		switch (v.getId()) {
		case R.id.sinopec_query_button:
			requestBinding(phone, cardNumber);
			break;
		case R.id.button_sinopec_submit:

			// Each missing field gets its own toast, checked in order: phone, card, token, then
			// binding hint.
			if (!"".equals(phone) && phone != null) {
				if (!"".equals(cardNumber) && cardNumber != null) {
					if (!"".equals(bindingToken) && bindingToken != null) {
						if(!"".equals(bindingHint.getText().toString().trim())){
							Intent i = new Intent(
									getApplicationContext(),
									SetPayPassActivity.class);
							// Type 10 with an out-of-range pageNum makes SetPayPassActivity start
							// with its check request instead of showing a page.
							i.putExtra("type", 10);
							i.putExtra("remark", 20);
							i.putExtra("pageNum", 10);
							startActivityForResult(i, 220);
						}else{
							com.dorvafen.vipcard.utils.ToastUtil.showShort(this, "");
						}
					} else {
						com.dorvafen.vipcard.utils.ToastUtil.showShort(this, "");
					}
				} else {
					com.dorvafen.vipcard.utils.ToastUtil.showShort(this, "输入绑定的手机号");
				}
			} else {
				com.dorvafen.vipcard.utils.ToastUtil.showShort(this, "");
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Sends a fixed 2 and an empty string alongside the selected type and binding values.
	 */
	private void submitRecharge() {
		postRequestWithLoading(ApiParams.sinopecRechargeParams(
				phone, cardNumber, 2, "", rechargeType, bindingToken,
				bindingSerial), true, new SinopecRechargeCallBack(this));

	}

	private void requestBinding(String phone, String cardNumber) {
		postRequestWithLoading(ApiParams.sinopecQueryParams(phone,
				cardNumber), true, new SinopecQueryCallBack(this));

	}

	/**
	 * The three face values are shown by the adapter, and the grid's item listener receives this
	 * activity.
	 */
	private List<LifeMoneyOptionBean> buildRechargeOptions() {
		List<LifeMoneyOptionBean> options = new ArrayList<LifeMoneyOptionBean>();
		options.add(new LifeMoneyOptionBean("100", ""));
		options.add(new LifeMoneyOptionBean("500", ""));
		options.add(new LifeMoneyOptionBean("1000", ""));
		return options;
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both codes must match; any other return, including a cancelled PIN screen, posts no
		// recharge.
		if (resultCode == 221 && requestCode == 220) {
			submitRecharge();

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.resumeSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pauseSession(this);
	}


}
