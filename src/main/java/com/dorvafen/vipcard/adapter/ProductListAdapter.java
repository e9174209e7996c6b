/*
 * Binds a merchant's products to list rows. Each row shows the name, the remark in parentheses,
 * the deal text, an optional deposit, and either a discount rate or a struck-through original
 * price beside a VIP price. Rows are recycled through a ProductViewHolder kept as the view tag.
 * Each bind attaches a new ProductClickListener for that position, which reads the merchant fields
 * held here to build the next screen's extras.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.domain.ProductInfo;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
	/**
	 * These fields are package-private so ProductClickListener can read them when a button is
	 * tapped.
	 */
	List<ProductInfo> productList;
	Context context;
	Boolean isOrderMode;
	String merchantId = "";
	String merchantPhone;
	String merchantName = "";
	MerchantInfo merchantInfo;

	public ProductListAdapter(Context context,
			List<ProductInfo> productInfoList, String merchName,
			String merchId, Boolean isOrderMode, MerchantInfo merchInfo,
			String phone) {
		super();
		this.context = context;
		this.productList = productInfoList;
		this.isOrderMode = isOrderMode;
		this.merchantId = merchId;
		this.merchantInfo = merchInfo;
		this.merchantPhone = phone;
		this.merchantName = merchName;
	}

	/**
	 * merchInfo must not be null. merchantPhone stays null with this constructor, and that null is
	 * what order-mode clicks pass on as merchantphone.
	 */
	public ProductListAdapter(Context context, Boolean isOrderMode,
			MerchantInfo merchInfo) {
		super();
		this.context = context;
		this.isOrderMode = isOrderMode;
		this.merchantInfo = merchInfo;
		productList = merchInfo.getProductInfoList();
		merchantId = merchInfo.getMerchant_id();
		merchantName = merchInfo.getMerchant_name();
	}

	@Override
	public int getCount() {
		// A null product list counts as empty, so no rows are drawn.
		return productList == null ? 0 : productList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
			 ViewGroup parent) {

		ProductViewHolder holder;
		if (convertView == null) {
			holder = new ProductViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_store_product, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_product_name);
			holder.remarkView = (TextView) convertView
					.findViewById(R.id.tv_product_remark);
			holder.dealView = (TextView) convertView
					.findViewById(R.id.tv_product_deral);
			holder.originalPriceView = (TextView) convertView
					.findViewById(R.id.tv_product_price);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.btn_product_action);
			holder.discountView = (TextView) convertView
					.findViewById(R.id.tv_vip_product_price);
			holder.depositView = (TextView) convertView.findViewById(R.id.tv_product_deposit);
			holder.depositLabelView = (TextView) convertView.findViewById(R.id.tv_product_depositmark);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// Logs each product's deposit at error level every time a row is bound.
		Logger.logErrorTagged("定金", productList.get(position).getEarnestmoney()+"");

		holder.nameView.setText(productList.get(position).getProduct_name());
		holder.remarkView.setText("("
				+ productList.get(position).getProduct_remark() + ")");
		holder.dealView.setText(productList.get(position).getProduct_deral());
		// The deposit is compared exactly with 0.0, and any other value shows both deposit views.
		// For example, 50 is formatted to two decimals as ￥50.00. Each branch sets both views
		// because the row may be recycled.
		if (productList.get(position).getEarnestmoney()!=(double)0) {//有定金
			Log.e("------adapter----", "------"+"定金"+"---");
			holder.depositView.setVisibility(View.VISIBLE);
			holder.depositView.setText("￥"
					+ String.format("%.2f", productList.get(position)
							.getEarnestmoney()));
			holder.depositLabelView.setVisibility(View.VISIBLE);
		}else if (productList.get(position).getEarnestmoney()==(double)0) {//无定金
			holder.depositLabelView.setVisibility(View.GONE);
			holder.depositView.setVisibility(View.GONE);
		}
		// isdefault 1 scales the discount by ten to one decimal, so 0.85 shows as 8.5折 in red, and
		// the original price view is hidden.
		if (productList.get(position).getIsdefault() == 1) {// 折扣
			holder.discountView.setTextColor(context.getResources().getColor(
					R.color.red));
			holder.discountView.setText(String.format("%.1f", productList
					.get(position).getDiscount() * 10)
					+ "折");
			holder.originalPriceView.setVisibility(View.GONE);
		} else if (productList.get(position).getIsdefault() == 2) {
			// 原价

			holder.originalPriceView.setVisibility(View.VISIBLE);
			// setFlags replaces the paint's flags outright with strike-through plus anti-alias
			// rather than adding to them.
			holder.originalPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			// The original and VIP prices are concatenated unformatted, so they show with the
			// double's own string form.
			holder.originalPriceView
					.setText("￥" + productList.get(position).getProduct_price());

			// 优惠价
			holder.discountView.setText("￥"
					+ productList.get(position).getVip_porduct_price());

		}

		// A new listener on every bind keeps a recycled button tied to the position it now shows.
		holder.actionButton.setOnClickListener(new ProductClickListener(this, position));

		return convertView;
	}

}
