/*
 * Lists merchant orders from merchant_list_item, one MerchantInfo per row, reusing rows through a
 * MerchantViewHolder in the view's tag. Each row shows the merchant name and an icon loaded by the
 * shared universal image loader. When there is no icon path, the name is repeated over the
 * placeholder. Below that come the product count and name, a discount or a total price, the
 * disable time cut short at its last colon, and a label for the order state code.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.domain.MerchantInfo;
import com.dorvafen.vipcard.widget.ZrcListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MerchantAdapter extends BaseAdapter {

	private Context context;
	private List<MerchantInfo> merchants;
	ImageLoader imageLoader ;
	
	public MerchantAdapter(Context context, List<MerchantInfo> merchants,ZrcListView zrcListView) {
		this.context = context;
		this.merchants = merchants;	
		// The constructor initialises the process-wide ImageLoader singleton with the
		// application's configuration before any row is bound.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(MainApplication.getInstance().createImageLoaderConfig(context));
	}

	@Override
	public int getCount() {
		return merchants == null ? 0 : merchants.size();
	}
	
	/**
	 * A null list is ignored: the current rows stay and no refresh happens.
	 */
	public void setData(List<MerchantInfo> merchants){
		if (merchants!=null) {
			this.merchants=merchants;
			notifyDataSetChanged();
		}
	}

	@Override
	public Object getItem(int position) {
		// Unlike getItemId, this returns the MerchantInfo itself.
		return merchants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantViewHolder holder;
		// The view lookups run only for a newly inflated row.
		if (convertView == null) {
			holder = new MerchantViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.merchant_list_item,null);
			holder.merchantName = (TextView) convertView.findViewById(R.id.title);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.productNumber = (TextView) convertView.findViewById(R.id.tv_product_number);
			holder.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.disableTime = (TextView) convertView.findViewById(R.id.tv_disable_time);
			holder.orderState = (TextView) convertView.findViewById(R.id.tv_order_state);
			holder.discountLabel=(TextView) convertView.findViewById(R.id.tv_product_money_lable);
			holder.nameOverlay=(TextView) convertView.findViewById(R.id.progress);
			convertView.setTag(holder);
		}else {
			holder = (MerchantViewHolder) convertView.getTag();
		}
		
		// Every field is set again here, because a recycled row still holds the values of the
		// merchant it showed before.
		holder.merchantName.setText(merchants.get(position).getMerchant_name());
		String merchant_Icon=merchants.get(position).getMerchant_Icon();
		
		holder.nameOverlay.setText(merchants.get(position).getMerchant_name());
		// An empty or missing path counts as missing.
		if("".equals(merchant_Icon) || merchant_Icon == null){
			// A load still running for the row's earlier merchant would land on this row.
			imageLoader.cancelDisplayTask(holder.icon);
			holder.icon.setImageResource(R.drawable.default_show_img);
			holder.nameOverlay.setVisibility(View.VISIBLE);
		}else{			
			// The icon path is relative and gets the base address in front; the stub options come
			// from MainApplication.
			imageLoader.displayImage("http://images.example/"+merchants.get(position).getMerchant_Icon(), holder.icon,MainApplication.getInstance().getStubDisplayOptions());
			holder.nameOverlay.setVisibility(View.GONE);
		}		
		
		// A count of 3 shows as 3张; the product name is wrapped in doubled angle brackets, as in
		// <<name>>.
		holder.productNumber.setText(merchants.get(position).getProduct().getProduct_number()+"张");
		
		holder.productName.setText("<<"+merchants.get(position).getProduct().getProduct_name()+">>");
		
		// isdefault 1 shows a discount (8 becomes "8折") and sets the 折扣 label; 2 shows the order
		// total in yuan under the laid-out empty label; any other value leaves the price text as it is.
		if (merchants.get(position).getProduct().getIsdefault()==1) {
			holder.discountLabel.setText("折扣：");
			holder.price.setText(merchants.get(position).getProduct().getDiscount()+"折");
		}else if (merchants.get(position).getProduct().getIsdefault()==2) {
			holder.discountLabel.setText("");
			holder.price.setText(merchants.get(position).getProduct().getOrder_total()+"元");
		}
		
		String order_disable_time = merchants.get(position).getProduct().getOrder_disable_time();
		// Cuts the time at its last colon, so 12:30:45 shows as 12:30.
		holder.disableTime.setText(order_disable_time.subSequence(0, order_disable_time.lastIndexOf(":")));
		
		// Codes 1 and 2 share one label, and so do 6 and 8. Any code outside 1 to 11 leaves a
		// recycled row with the label from its earlier use.
		if (merchants.get(position).getProduct().getOrder_state()==1) {
			holder.orderState.setText("预约成功");
		}else if (merchants.get(position).getProduct().getOrder_state()==2) {
			holder.orderState.setText("预约成功");
		}else if (merchants.get(position).getProduct().getOrder_state()==3) {
			holder.orderState.setText("已取消");
		}else if (merchants.get(position).getProduct().getOrder_state()==4) {
			holder.orderState.setText("已失效");
		}else if (merchants.get(position).getProduct().getOrder_state()==5) {
			holder.orderState.setText("预约中");
		}else if (merchants.get(position).getProduct().getOrder_state()==6) {
			holder.orderState.setText("去支付");
		}else if (merchants.get(position).getProduct().getOrder_state()==7) {
			holder.orderState.setText("商品售罄");
		}else if (merchants.get(position).getProduct().getOrder_state()==8) {
			holder.orderState.setText("去支付");
		}else if (merchants.get(position).getProduct().getOrder_state()==9) {
			holder.orderState.setText("退款中");
		}else if (merchants.get(position).getProduct().getOrder_state()==10) {
			holder.orderState.setText("退款成功");
		}else if (merchants.get(position).getProduct().getOrder_state()==11) {
			holder.orderState.setText("拒绝退款");
		}
		
		return convertView;
	}

}
