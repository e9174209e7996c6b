/*
 * Takes a product chosen elsewhere, passed in through intent extras, and lets the user pick a
 * quantity and a date before posting an order. The "isdefault" extra selects the pricing: type 1
 * displays and sends a discount, and type 2 derives totals from the "vipPrice" and "productPrice"
 * strings. Quantity is kept in the underlined label and re-parsed on each button press and at
 * submission. Submission requires a date, set through showDateTimePicker. Only types 1 and 2 post
 * anything.
 */
package com.dorvafen.vipcard.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.view.TitleView;

public class SubmitOrderActivity extends NetworkBaseActivity implements
		View.OnClickListener {
	private TextView productNameText;
	private TextView priceText;
	private TextView quantityText;
	private TextView dateText;
	private EditText remarkInput;
	private Button increaseButton;
	private Button decreaseButton;
	private Button submitButton;
	private TitleView titleView;
	private LinearLayout datePickerRow;

	/**
	 * Re-read from quantityText before each change, so the label rather than this field is the
	 * source of truth.
	 */
	private int quantity = 0;
	private String productId = "", merchantId = "", productName = "";
	private int defaultPriceType = 0;
	 // 0普价1折扣2覆盖

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_order);
		initViews();
		fillPrices();
		bindListeners();
	}

	private void initViews() {
		productId = getIntent().getStringExtra("product_id");
		merchantId = getIntent().getStringExtra("merchant_id");
		productName = getIntent().getStringExtra("productName");
		defaultPriceType = getIntent().getIntExtra("isdefault", 0);

		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setTitleWithActions(R.drawable.ic_arrow_back_white, getResources().getString(R.string.title_submit_order), 0, this);
		productNameText = (TextView) findViewById(R.id.product_name);
		priceText = (TextView) findViewById(R.id.product_price);
		quantityText = (TextView) findViewById(R.id.order_num);
		dateText = (TextView) findViewById(R.id.order_date);
		decreaseButton = (Button) findViewById(R.id.decrease_order);
		increaseButton = (Button) findViewById(R.id.increase_order);
		submitButton = (Button) findViewById(R.id.submit_order);
		// Sets the underline flag, replacing any other paint flags the label had.
		quantityText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		remarkInput = (EditText) findViewById(R.id.cover_buy_remark);
		datePickerRow = (LinearLayout) findViewById(R.id.order_date2);
	}


	private void fillPrices() {
		if (defaultPriceType == 1) {
			// A discount fraction is shown scaled by ten to one decimal; for example, an extra of
			// 0.85 displays "8.5".
			priceText.setText(String.format("%.1f",
					getIntent().getDoubleExtra("discount", 0) * 10));

		} else if (defaultPriceType == 2) {
			// Type 0 leaves priceText with whatever the layout provides.
			priceText.setText(getIntent().getStringExtra("vipPrice"));
		}
		productNameText.setText(productName);
	}

	private void bindListeners() {
		increaseButton.setOnClickListener(this);
		decreaseButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		datePickerRow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.decrease_order:
			// Decreasing stops at 1; increasing has no upper limit.
			quantity = Integer.parseInt(quantityText.getText().toString());
			if (quantity > 1) {
				quantity--;
				quantityText.setText(quantity+"");
			}
			break;
		case R.id.increase_order:
			quantity = Integer.parseInt(quantityText.getText().toString());
			quantity++;
			quantityText.setText(quantity+"");
			break;
		case R.id.order_date2:
			showDateTimePicker(dateText);
			break;
		case R.id.submit_order:
			// The date must be picked before any order is sent.
			if (TextUtils.isEmpty(dateText.getText().toString().trim())) {
				com.dorvafen.vipcard.utils.ToastUtil.showShort(getApplicationContext(), "请选择日期！");
			} else {
				if (defaultPriceType == 1) {
					// Discount orders send zero for the VIP, order and category prices.
					submitOrder(0, 0,
							getIntent().getDoubleExtra("discount", 0),
							defaultPriceType, 0,getIntent().getDoubleExtra("earnestmoney", 0));
				} else if (defaultPriceType == 2) {
					// Both vipPrice and childPrice parse the same extra. For example, "vipPrice"
					// "20", "productPrice" "30" and quantity 3 give orderPrice 60 and catePrice
					// 90.
					final double vipPrice = Double.valueOf(getIntent()
							.getStringExtra("vipPrice"));
					double childPrice = Double.valueOf(getIntent()
							.getStringExtra("vipPrice"));
					double orderPrice = childPrice
							* Integer.valueOf(quantityText.getText().toString());
					final double catePrice = Double.valueOf(getIntent()
							.getStringExtra("productPrice"))
							* Integer.valueOf(quantityText.getText().toString());
					submitOrder(vipPrice, orderPrice, 0, defaultPriceType,
							catePrice,getIntent().getDoubleExtra("earnestmoney", 0));
				}

			}

			break;
		}
	}
	@Override
	public void onLeftClick() {
		super.onLeftClick();
		finish();

	}

	/**
	 * Date, quantity and remark are read from the views at call time, together with the
	 * "merchantphone" extra.
	 */
	private void submitOrder(double vipPrice, double orderPrice,
			double discount, int isdefault, double catePrice, double earnestmoney) {

		postRequestWithLoading(ApiParams.submitOrderParams(
				productId, merchantId, dateText.getText()
						.toString().trim(), Integer.valueOf(quantityText
						.getText().toString()),remarkInput.getText().toString(),getIntent().getStringExtra("merchantphone"),vipPrice,orderPrice,discount,isdefault,catePrice,earnestmoney), true,
				new SubmitOrderCallBack(this));

	}

	@Override
	protected void onResume() {
		// Analytics session tracking is paired with onPause.
		super.onResume();
		Analytics.resumeSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pauseSession(this);
	}

}
