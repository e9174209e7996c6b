/*
 * Binds a list of shop records to list rows, reusing each inflated row through a holder kept as
 * its view tag. For each row, getView first makes three text views visible. It then fills the
 * image, title, VIP and coupon icons, rating, distance, member count and a discount line from the
 * record at that position. Images are fetched asynchronously through the shared ImageLoader
 * singleton, which the constructor initialises with a configuration the application builds for
 * this context. setData swaps the list and redraws.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.domain.CategroyListItem_Data;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CategoryShopAdapter extends BaseAdapter {
	private Context context;
	private List<CategroyListItem_Data> shopList;
	private int selectedPosition = 0;
    ImageLoader imageLoader ;
	public CategoryShopAdapter(Context context, List<CategroyListItem_Data> shopList) {
		super();
		this.context = context;
		this.shopList = shopList;
		imageLoader = ImageLoader.getInstance();
		// Each new adapter calls init on the process-wide singleton, so every adapter instance
		// repeats this setup.
		imageLoader.init(MainApplication.getInstance().createImageLoaderConfig(context));
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn until setData supplies data.
		return shopList == null ? 0 : shopList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Keeps the caller's list by reference, resets selectedPosition to 0 and asks the view to
	 * rebind every visible row.
	 */
	public void setData(List<CategroyListItem_Data> data) {
		shopList = data;
		selectedPosition = 0;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder;
		// Only a freshly inflated row looks up its child views; a recycled row gets them back from
		// the tag set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_business_search, null);
			holder = new CardViewHolder(this);
			holder.photo = (ImageView) convertView.findViewById(R.id.img_meilv1);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.type_meilv1);
			holder.badge = (ImageView) convertView.findViewById(R.id.youhuiquan1);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.title_meilv1);
			holder.rating = (RatingBar) convertView.findViewById(R.id.xingxing1);
			holder.distanceText = (TextView) convertView.findViewById(R.id.quyu_meilv1);
			holder.discountText = (TextView) convertView.findViewById(R.id.address_meilv1);
			holder.price = (TextView) convertView.findViewById(R.id.price1);
			holder.memberCountText = (TextView) convertView.findViewById(R.id.juli_meilv1);
			holder.loadingText = (TextView)convertView.findViewById(R.id.imgloading_cancel);
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}
		// Set on every bind, so a recycled row does not carry visibility over from the shop it
		// showed before.
		holder.distanceText.setVisibility(View.VISIBLE);
		holder.discountText.setVisibility(View.VISIBLE);
		holder.price.setVisibility(View.VISIBLE);
		// A null or empty list leaves the row unfilled, although getCount already reports zero
		// rows in that case.
		if(shopList!=null&&shopList.size()>0){	
			// "".equals(null) is false, so a null imgurl passes the first test and is then sent to
			// the placeholder branch by the null check.
			if(!"".equals(shopList.get(position).getImgurl())&&shopList.get(position).getImgurl()!=null){
				holder.loadingText.setText(shopList.get(position).getShopsname());
				// The row remembers the address it now shows, so a load of an earlier shop that ends
				// after the row was recycled is ignored by the listener.
				holder.imageUrl = "http://images.example/" + shopList.get(position).getImgurl();
				imageLoader.loadImage(holder.imageUrl, new ImageLoadListener(this, holder));

			}else{
				holder.imageUrl = null;
				// With no image address, the placeholder is set at once and the shop name is shown
				// in the loading text.
				holder.photo.setImageResource(R.drawable.no_img);
				holder.loadingText.setText(shopList.get(position).getShopsname());
				holder.loadingText.setVisibility(View.VISIBLE);
			}
		   
		    holder.title.setText(shopList.get(position).getShopsname());
			if("Y".equals(shopList.get(position).getIsvip())){
				holder.vipIcon.setVisibility(View.VISIBLE);
			}else{
				holder.vipIcon.setVisibility(View.INVISIBLE);
			}
			if("Y".equals(shopList.get(position).getBemoney())){
				holder.badge.setVisibility(View.VISIBLE);
			}else{
				holder.badge.setVisibility(View.INVISIBLE);
			}
			holder.subtitle.setText(shopList.get(position).getAbout());
			holder.rating.setRating(shopList.get(position).getEvaluate()); //设置星级
			holder.distanceText.setText(shopList.get(position).getDistance());  
			// A null or blank member count is written back into the record as "0", so the data
			// item changes and the row reads 已拥有0会员.
			if(shopList.get(position).getVipnumber()==null||"".equals(shopList.get(position).getVipnumber().trim())){
				shopList.get(position).setVipnumber("0");
			}
			holder.memberCountText.setText("已拥有"+shopList.get(position).getVipnumber()+"会员");
			
			
			// A discount such as "8.5折" is split into "8.5" and "折". The number is drawn in red
			// and the unit follows it. A null or empty value shows 无优惠 instead.
			String discount = shopList.get(position).getVipdiscount();
			String discountNumberHtml;
			String discountUnit;
			String[] values = splitDiscount(discount);
			
			if(values!=null)
			{
				discountUnit = values[1];
				discountNumberHtml = "<font color=\"#ff0000\">"+values[0]+"</font>";
				holder.discountText.setText(Html.fromHtml(discountNumberHtml+discountUnit));
			}
			else{
				holder.discountText.setText("无优惠");
			}
		}
		return convertView;
	}
	
	/**
	 * 分割折扣：返回数值部分与最后一个字符，为空时返回 null
	 * 
	 * @param discountStr
	 */
	String[] splitDiscount(String discountStr) {
		String discount = discountStr;
		String[] result = new String[2];
		// The empty test runs first, and since "".equals(null) is false, a null string still
		// returns null here.
		if ("".equals(discount) || discount == null) {
			return null;
		} else {
			// Only the last character is taken as the unit, so "折" alone gives an empty number
			// part and "85%" gives "85" and "%".
			discount = discount.substring(discount.length() - 1,
					discount.length());
			result[0] = discountStr.substring(0, discountStr.length() - 1);
			result[1] = discount;
		}
		return result;
	}
}
