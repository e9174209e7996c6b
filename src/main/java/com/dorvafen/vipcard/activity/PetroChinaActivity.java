/*
 * Fuel-card top-up screen: a grid of three fixed amounts, card-number and bound-phone inputs, a
 * query button that posts getCardInfo, and a submit button that checks the inputs and opens
 * SetPayPassActivity with request code 220. When that screen returns result code 221, submitOrder
 * posts createCardOrder using the card and phone captured at the last click and the current
 * selection fields. The grid's item clicks go to a PetroChinaOptionClickListener built with this
 * activity.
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
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.domain.LifeMoneyOptionBean;
import com.dorvafen.vipcard.utils.ToastUtil;
import com.dorvafen.vipcard.view.TitleAction;
import com.dorvafen.vipcard.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 加油卡充值页面
 *
 */
public class PetroChinaActivity extends NetworkBaseActivity implements TitleAction {

	LifeMoneyNoPriceAdapter optionAdapter;
	List<LifeMoneyOptionBean> options;
	private GridView optionGrid;
	private Button submitButton;
	private EditText cardNumberInput;
	private EditText phoneInput;
	private EditText emailInput;
	private Button queryButton;
	TextView priceText;
	int selectedIndex;
	/**
	 * Only selectedCode has an initial value (""); selectedPrice starts null and selectedIndex
	 * starts 0, and this class never assigns any of them.
	 */
	String selectedPrice, selectedCode = "";

	private String cardNumber;
	private String bindPhone;

	private TitleView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.petrochina);
		initView();
		setTitleAndGrid();
		setClick();
	}

	TextView hintText;

	private void initView() {
		titleView = (TitleView) findViewById(R.id.lifemoney_address_title);
		optionGrid = (GridView) findViewById(R.id.lifemoney_option_grid);
		cardNumberInput=(EditText)findViewById(R.id.petrochina_card_edittext);
		phoneInput=(EditText)findViewById(R.id.petrochina_phone_edittext);
		emailInput=(EditText)findViewById(R.id.petrochina_youxiang_edittext);
		priceText = (TextView) findViewById(R.id.petrochina_price_text);
		hintText = (TextView) findViewById(R.id.petrochina_hint_text);
		submitButton = (Button) findViewById(R.id.lifemoney_option_confirm_button);
		queryButton=(Button)findViewById(R.id.submit_query_lifemoney_option_confirm_button);
		// Both buttons route to onClick below, which first calls the base class's handler.
		queryButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void setTitleAndGrid() {
		titleView.setTitleWithActions(R.drawable.common_button_back, "中石油加油卡充值",
				0, this);
		options = buildOptions();
		optionAdapter = new LifeMoneyNoPriceAdapter(options, this);
		optionGrid.setAdapter(optionAdapter);
	}

	private void setClick() {
		optionGrid.setOnItemClickListener(new PetroChinaOptionClickListener(
				this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The card and phone text are saved on every click, so a later submitOrder uses the values
		// from that click, not the text shown when the payment screen returns.
		cardNumber = cardNumberInput.getText().toString();
		bindPhone = phoneInput.getText().toString();
		String price = priceText.getText().toString().trim();
		switch (v.getId()) {
		case R.id.submit_query_lifemoney_option_confirm_button:// 查询价格
			queryPrice(cardNumber,bindPhone);
			break;
		case R.id.lifemoney_option_confirm_button:
			// getText().toString() does not return null, so the empty-string test decides. The
			// order is card, phone, selected price, then the price label, which must be non-empty.
			if("".equals(cardNumber)||cardNumber==null){
				ToastUtil.showShort(this, "");
			}else if("".equals(bindPhone)||bindPhone==null){
				ToastUtil.showShort(this, "输入绑定的手机号");
			}else if("".equals(selectedPrice)||selectedPrice==null){
				ToastUtil.showShort(this, "");
			}else if(!"".equals(price)){
				// Extras are type 10, remark 30 and pageNum 10; the phone top-up screen sends the
				// same type and pageNum with remark 10.
				Intent i = new Intent(getApplicationContext(), SetPayPassActivity.class);
				i.putExtra("type", 10);
				i.putExtra("remark", 30);
				i.putExtra("pageNum", 10);
				startActivityForResult(i, 220);
			}else{
				ToastUtil.showShort(this, "");
			}
			break;
		default:
			break;
		}
	}

	private void submitOrder() {
		// The literals 2 and "" are fixed arguments, and the rest comes from fields.
		HashMap<String, Object> param = ApiParams.createCardOrder(cardNumber, bindPhone, 2, "", selectedIndex, selectedPrice, selectedCode);
		postRequestWithLoading(param, true, new PetroChinaRechargeCallback(this));
	}
	
	private void queryPrice(String cardNumber, String bindPhone) {
		HashMap<String, Object> param = ApiParams.getCardInfo(cardNumber, bindPhone);
		postRequestWithLoading(param, true, new PetroChinaQueryCallback(this));
	}

	@Override
	public void onLeftClick() {
		finish();
	}

	@Override
	public void onRightClick() {

	}

	/**
	 * Three fixed amounts, each with an empty second value.
	 */
	private List<LifeMoneyOptionBean> buildOptions() {
		List<LifeMoneyOptionBean> resultOptions = new ArrayList<LifeMoneyOptionBean>();
		resultOptions.add(new LifeMoneyOptionBean("100", ""));
		resultOptions.add(new LifeMoneyOptionBean("500", ""));
		resultOptions.add(new LifeMoneyOptionBean("1000", ""));
		return resultOptions;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match before the order is posted; any other result is ignored without a
		// message.
		if (resultCode == 221) {
			if (requestCode == 220) {
				submitOrder();
			}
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
