/*
 * Shows one bill order, passed as a Serializable Record under the extra "orderdetail". It fills in
 * the shop name, icon, pay time, status, total and payment method, and shows a list with a single
 * product row. initProducts runs first because initViews builds the list adapter from products.
 * Each of the two methods reads the extra on its own. The back action closes the screen.
 */
package com.dorvafen.vipcard.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvafen.vipcard.NetworkBaseActivity;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.analytics.Analytics;
import com.dorvafen.vipcard.domain.ProductInfo;
import com.dorvafen.vipcard.domain.Record;
import com.dorvafen.vipcard.view.TitleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ConsumeDetailActivity extends NetworkBaseActivity {
	private TitleView titleView;
	private TextView shopName;
	private ImageView merchantImage;
	private TextView payType;
	private TextView orderTime;
	private TextView totalAmount;
	private TextView orderStatus;
	private ListView productList;
	/**
	 * Set in initViews from the launching intent. A missing extra makes the calls at the end of
	 * initViews throw.
	 */
	Record orderRecord=null;
	List<ProductInfo> products;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mybill_orderdetail);
		// Must run before initViews, whose ProductAdapter is built from the list filled here.
		initProducts();
		initViews();
	}

	private void initViews() {
		orderRecord=((Record)getIntent().getSerializableExtra("orderdetail"));
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleWithActions(R.drawable.ic_return, "", 0, this);
		shopName= (TextView) findViewById(R.id.shop_name);
		merchantImage=(ImageView) findViewById(R.id.shop_icon);
		orderTime= (TextView) findViewById(R.id.order_time);
		orderStatus = (TextView) findViewById(R.id.order_status);
		totalAmount = (TextView) findViewById(R.id.total_amount);
		payType = (TextView) findViewById(R.id.pay_type);
		productList = (ListView) findViewById(R.id.merchant_product_list);
		productList.setAdapter(new ProductAdapter(this,this,products));
		// Time, total and payment method come from the product nested in the Record, while the
		// shop name and icon come from the Record itself.
		ProductInfo order = orderRecord.getProduct();
		shopName.setText(orderRecord.getType());
		ImageLoader.getInstance().displayImage("http://images.example/" + orderRecord.getIcon(), merchantImage);
		orderTime.setText(order.getPay_time());
		// Only payType 1 gets the paid label. Any other value leaves the status blank.
		orderStatus.setText(orderRecord.getPayType() == 1 ? "已支付" : "");
		totalAmount.setText(order.getOrder_total());
		// Payment codes 1, 4, 5 and 6 each map to their own label, and any other code gives empty
		// text. For example, payName 5 falls past the first two tests and takes the third label.
		payType.setText(order.getPayName() == 1 ? "支付宝支付" : order.getPayName() == 4 ? "网银支付"
				: order.getPayName() == 5 ? "余额支付" : order.getPayName() == 6 ? "微信支付" : "");
	}

	private void initProducts() {
		products = new ArrayList<ProductInfo>();
		// The order's one product: the trade type at the order's total.
		ProductInfo product = ((Record) getIntent().getSerializableExtra("orderdetail")).getProduct();
		product.setProduct_price(product.getOrder_total());
		// The list therefore always holds exactly one row.
		products.add(product);
	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		finish();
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
