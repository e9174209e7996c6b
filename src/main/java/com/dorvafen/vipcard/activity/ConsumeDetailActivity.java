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
	Record orderRecord=null;
	List<ProductInfo> products;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mybill_orderdetail);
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
	}

	private void initProducts() {
		products = new ArrayList<ProductInfo>();
		for(int i=0;i<10;i++){
			ProductInfo p=new ProductInfo();
			p.setProduct_name("");
			products.add(p);
		}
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
