/*
 * Shows one reservation order taken from the launching intent. One button acts as pay or refund
 * depending on the order's status. onCreate must load the layout before initViews looks up the
 * views and reads the order, and fillViews needs both. A click either sends the product to the
 * payment-type screen or posts a refund request.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.view.TitleView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class YuDingRecordDetailActivity extends NetworkBaseActivity {

	ImageLoader imageLoader;
	private TitleView titleView;
	private TextView merchantNameView;
	private TextView merchantRemarkView;
	private TextView discountView;
	private TextView merchantPhoneView;
	private TextView merchantAddressView;
	private TextView productNameView;
	private TextView reserveTimeView;
	private TextView orderTotalView;
	private TextView orderIdView;
	private TextView orderTimeView;
	private ImageView merchantIconView;
	private LinearLayout refundLayout;
	private TextView paymentTypeView;
	private Button refundButton;
	private TextView earnestMoneyView;
	private LinearLayout orderTotalLayout;
	private TextView discountLabelView;
	private TextView earnestLabelView;
	/**
	 * initViews replaces this with the "orderdetail" extra. fillViews and onClick read it and its
	 * product without null checks, so that extra must be present.
	 */
	private MerchantInfo merchantInfo = new MerchantInfo();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve_record_detail);
		initViews();
		fillViews();
	}
	private void fillViews() {
		merchantNameView.setText(merchantInfo.getMerchant_name());
		merchantRemarkView.setText(merchantInfo.getMerchant_remark());
		// isdefault 1 shows a discount: 8.5 becomes "8.5折起", and the order-total row and discount
		// label are hidden. isdefault 2 shows a price such as "120元起". Other values keep the
		// layout text.
		if (merchantInfo.getProduct().getIsdefault() == 1) {
			discountView.setText(merchantInfo.getProduct().getDiscount()+"折起");
			orderTotalLayout.setVisibility(View.GONE);
			discountLabelView.setVisibility(View.GONE);
		}else if(merchantInfo.getProduct().getIsdefault() == 2){
			discountView.setText(merchantInfo.getProduct().getProduct_price()+"元起");
		}
		merchantPhoneView.setText(merchantInfo.getMerchant_phone());
		merchantAddressView.setText(merchantInfo.getMerchant_address());
		productNameView.setText(merchantInfo.getProduct().getProduct_name());
		reserveTimeView.setText(merchantInfo.getProduct().getReserve_time());
		orderTotalView.setText(merchantInfo.getProduct().getOrder_total()+"元");
		orderIdView.setText(merchantInfo.getProduct().getOrder_id());
		orderTimeView.setText(merchantInfo.getProduct().getOrder_time());
		imageLoader.displayImage("http://images.example/"+merchantInfo.getMerchant_Icon() , merchantIconView,MainApplication.getInstance().getStubDisplayOptions());
		// This is an exact comparison: a deposit of 50.0 shows the label and "￥50.0".
		if (merchantInfo.getProduct().getEarnestmoney() != 0.0) {
			earnestLabelView.setVisibility(View.VISIBLE);
			earnestMoneyView.setVisibility(View.VISIBLE);
			earnestMoneyView.setText("￥"+merchantInfo.getProduct().getEarnestmoney());
		}
		// Status 1 without a deposit shows the product's own order id and time. With a deposit it
		// shows the refund button and the payment row, and switches to the order's id and payment
		// time.
		if (merchantInfo.getProduct().getStatus() == 1) {
			if (merchantInfo.getProduct().getEarnestmoney() == 0.0) {
				orderIdView.setText(merchantInfo.getProduct().getOrder_id());
				orderTimeView.setText(merchantInfo.getProduct().getOrder_time());
			}else{
				refundButton.setVisibility(View.VISIBLE);
				refundButton.setText("申请退单");
				refundButton.setBackgroundResource(R.drawable.myorder_white_btn_select);
				refundLayout.setVisibility(View.VISIBLE);
				orderIdView.setText(merchantInfo.getOrderId());
				orderTimeView.setText(merchantInfo.getPayment_time());
				// Only payment codes "5", "1" and "4" set a label. Any other code leaves the
				// layout's text.
				if("5".equals(merchantInfo.getPayment())){
					paymentTypeView.setText("余额支付");
				}else if("1".equals(merchantInfo.getPayment())){
					paymentTypeView.setText("支付宝支付");
				}else if("4".equals(merchantInfo.getPayment())){
					paymentTypeView.setText("银联支付");
				}
			}
		}else if(merchantInfo.getProduct().getStatus() == 6 || merchantInfo.getProduct().getStatus() == 8){
			if (merchantInfo.getProduct().getEarnestmoney() != 0.0) {
				refundButton.setVisibility(View.VISIBLE);
			}
		}
		
	}
	/**
	 * Initialises the shared image loader with the application's configuration before fillViews
	 * displays the icon.
	 */
	private void initViews() {
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(MainApplication.getInstance().createImageLoaderConfig(this));
		merchantInfo = (MerchantInfo)getIntent().getSerializableExtra("orderdetail");
		titleView = (TitleView) findViewById(R.id.title_bar);
		titleView.setVisibility(View.VISIBLE);
		titleView.setTitleWithActions(R.drawable.back, getResources().getString(R.string.yuding_record_detail_title), 0, this);
		merchantNameView = (TextView) findViewById(R.id.tv_merchant_name);
		merchantRemarkView = (TextView) findViewById(R.id.tv_merchant_remark);
		discountView = (TextView) findViewById(R.id.tv_discount);
		merchantPhoneView = (TextView) findViewById(R.id.tv_merchant_phone);
		merchantAddressView = (TextView) findViewById(R.id.tv_merchant_address);
		productNameView = (TextView) findViewById(R.id.tv_yuding_name);
		reserveTimeView = (TextView) findViewById(R.id.tv_yuding_time);
		orderTotalView = (TextView) findViewById(R.id.tv_order_total);
		orderIdView = (TextView) findViewById(R.id.tv_order_id);
		orderTimeView = (TextView) findViewById(R.id.tv_order_time);
		merchantIconView = (ImageView) findViewById(R.id.iv_merchant_icon);
		orderTotalLayout = (LinearLayout) findViewById(R.id.ll_order_total);
		discountLabelView = (TextView) findViewById(R.id.tv_discount_label);
		refundButton = (Button) findViewById(R.id.btn_payment_or_refund);
		refundLayout = (LinearLayout) findViewById(R.id.ll_payment_type);
		paymentTypeView = (TextView) findViewById(R.id.tv_payment_type);
		earnestMoneyView = (TextView) findViewById(R.id.tv_earnest_money);
		earnestLabelView = (TextView) findViewById(R.id.tv_earnest_label);
		bindListeners();
	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		finish();
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
	}
	private void bindListeners() {
		refundButton.setOnClickListener(this);
	}

	/**
	 * Which view was clicked is not checked. The order status alone picks the action, matching
	 * when fillViews showed the button.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(merchantInfo.getProduct().getStatus() == 6 || merchantInfo.getProduct().getStatus() == 8){
			Intent intent = new Intent(this, OrderPayTypeActivity.class);
			// Before the product leaves, it takes the pksubscbptn value, the order id, and the
			// deposit as its total, so 50.0 becomes "50.0". The activity then finishes.
			merchantInfo.getProduct().setPkconsume(merchantInfo.getPksubscbptn());
			merchantInfo.getProduct().setOrder_id(merchantInfo.getOrderId());
			merchantInfo.getProduct().setOrder_total(merchantInfo.getProduct().getEarnestmoney()+"");
			intent.putExtra("Product", merchantInfo.getProduct());
			intent.putExtra("remark", 2);
			intent.putExtra("type", "5");
			startActivity(intent);
			finish();
		}else if(merchantInfo.getProduct().getStatus() == 1){
			// Status 1 posts a refund request keyed by pksubscbptn, and OrderRefundCallback
			// handles the reply. Any other status ignores the click.
			postRequest(ApiParams.applyRefund(merchantInfo.getPksubscbptn()), new OrderRefundCallback(YuDingRecordDetailActivity.this));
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
