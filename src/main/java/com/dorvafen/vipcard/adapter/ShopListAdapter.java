/*
 * Lists nearby shops under header rows built from list_merge_item_thumbnail. Every row holds both
 * a header layout and a shop content layout, and getView shows one of the two. viewType picks the
 * shape of the list: with 0, one 附近推荐 header comes before all the shops; with 1, the first shop
 * sits under its own header and the rest sit under 附近推荐. bindShop fills the content layout from
 * the shop a row maps to, and splitDiscount splits the discount text into its number and its unit.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.domain.CategroyListItem_Data;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * The process-wide ImageLoader singleton, initialised again with the application's
	 * configuration each time an adapter is built.
	 */
	ImageLoader imageLoader ;

	private List<CategroyListItem_Data> shops;
	/**
	 * getView handles only 0 and 1; setShops forces 0 whenever the login flag is set.
	 */
	public int viewType = 0;

	public ShopListAdapter(Context context, List<CategroyListItem_Data> shops) {
		this.context = context;
		this.shops = shops;
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(MainApplication.getInstance().createImageLoaderConfig(context));
	}

	/**
	 * viewType 为 0 时多一个标题行，否则多两个
	 */
	@Override
	public int getCount() {
		if (shops==null||shops.size()==0) {
			return 0;
		}else {
			// For example, 5 shops give 6 rows with viewType 0 and 7 rows with any other value. A
			// null or empty list gives no rows, headers included.
			return viewType == 0 ? shops.size() + 1 : shops.size() + 2;	
		}
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setShops(List<CategroyListItem_Data> shops,int viewType) {
		this.shops = shops;
		this.viewType = viewType;
		// The flag defaults to true when it is unset, so viewType 1 survives only when isLogin is
		// stored as false.
		boolean isLogin = PreferenceHelper.getInstance(context).getBoolean("isLogin", true);
		if (isLogin) {
			this.viewType=0;
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_merge_item_thumbnail, null);
			viewHolder.footerLayout = (LinearLayout) convertView.findViewById(R.id.layout_footer);
			viewHolder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.layout_header);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.text_prefix);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.text_status);

			viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.layout_content);
			viewHolder.logoImage = (ImageView) convertView.findViewById(R.id.image_logo);
			viewHolder.vipIcon = (ImageView) convertView.findViewById(R.id.image_icon);
			viewHolder.privilegeIcon = (ImageView)convertView.findViewById(R.id.image_arrow);

			viewHolder.shopNameText = (TextView) convertView.findViewById(R.id.text_title);
			viewHolder.aboutText = (TextView) convertView.findViewById(R.id.text_date);
			viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			viewHolder.distanceText = (TextView) convertView.findViewById(R.id.text_amount);
			viewHolder.discountText = (TextView) convertView.findViewById(R.id.text_phone);
			viewHolder.scoreText = (TextView) convertView.findViewById(R.id.text_not_score);
			viewHolder.memberCountText = (TextView) convertView.findViewById(R.id.text_address);
			viewHolder.progressText = (TextView) convertView.findViewById(R.id.progress);//商家名称

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}

		// A recycled row may have had its status text hidden at a top position, so all four are
		// made visible before the position rules below.
		viewHolder.distanceText.setVisibility(View.VISIBLE);
		viewHolder.discountText.setVisibility(View.VISIBLE);
		viewHolder.scoreText.setVisibility(View.VISIBLE);
		viewHolder.statusText.setVisibility(View.VISIBLE);

		// viewType 0：仅附近推荐；1：第一次注册的商家加附近推荐
		if (viewType == 0) {
			if (position == 0 || position == 1) {
				viewHolder.statusText.setVisibility(View.GONE);
			}
			if (position == 0) {
				viewHolder.headerLayout.setVisibility(View.VISIBLE);
				viewHolder.contentLayout.setVisibility(View.GONE);
				viewHolder.titleText.setText("附近推荐");
				// Header rows clear the footer background, which content rows set to the grey list
				// background.
				viewHolder.footerLayout.setBackgroundResource(0);
			} else {
				viewHolder.headerLayout.setVisibility(View.GONE);
				viewHolder.contentLayout.setVisibility(View.VISIBLE);
				viewHolder.footerLayout.setBackgroundResource(R.drawable.grey_list_bg_xml);
				// Row 1 binds shop 0, because the single header shifts every shop down by one.
				bindShop(viewHolder, position - 1);
			} 
		} else if (viewType == 1) {
			// Rows 0 to 3 cover both headers, the first shop and the first nearby shop; none of
			// them shows the status text.
			if (position == 0 || position == 1 || position == 2 || position == 3) {
				viewHolder.statusText.setVisibility(View.GONE);
			}
			if (position == 0) {
				viewHolder.headerLayout.setVisibility(View.VISIBLE);
				viewHolder.contentLayout.setVisibility(View.GONE);
				viewHolder.titleText.setText("第一次注册的商家");
				viewHolder.footerLayout.setBackgroundResource(0);
			} else if (position == 1) {
				viewHolder.headerLayout.setVisibility(View.GONE);
				viewHolder.contentLayout.setVisibility(View.VISIBLE);
				viewHolder.footerLayout.setBackgroundResource(R.drawable.grey_list_bg_xml);
				bindShop(viewHolder, position - 1);
			} else if (position == 2) {
				viewHolder.headerLayout.setVisibility(View.VISIBLE);
				viewHolder.contentLayout.setVisibility(View.GONE);
				viewHolder.titleText.setText("附近推荐");
				viewHolder.footerLayout.setBackgroundResource(0);
			} else if (position >= 3) {
				viewHolder.headerLayout.setVisibility(View.GONE);
				viewHolder.contentLayout.setVisibility(View.VISIBLE);
				viewHolder.footerLayout.setBackgroundResource(R.drawable.grey_list_bg_xml);
				// Two headers shift the rest down by two: row 3 binds shop 1, and row 4 binds shop
				// 2.
				bindShop(viewHolder, position - 2);
			}
		}

		return convertView;
	}

	private void bindShop(ItemViewHolder viewHolder, int position) {

		// Nothing is bound for a null holder or an empty list.
		if (viewHolder == null || shops.size() == 0) {
			return;
		}

		// Without an image path, the default logo shows with the shop name over it; with a path,
		// the name is set but hidden.
		if ("".equals(shops.get(position).getImgurl())||shops.get(position).getImgurl()==null) {
			viewHolder.logoImage.setImageResource(R.drawable.default_shops_logo);
			viewHolder.progressText.setVisibility(View.VISIBLE);
			viewHolder.progressText.setText(shops.get(position).getShopsname());
		}else{			
			viewHolder.progressText.setVisibility(View.GONE);
			viewHolder.progressText.setText(shops.get(position).getShopsname());
		}
		// The load starts in both cases, with the relative path added after the base address;
		// ShopLogoLoadListener is given the holder.
		imageLoader.displayImage("http://images.example/"+shops.get(position).getImgurl(), viewHolder.logoImage,new ShopLogoLoadListener(this, viewHolder));
		
		
		viewHolder.shopNameText.setText(shops.get(position).getShopsname());
		
		if ("Y".equals(shops.get(position).getIsvip())) {
			viewHolder.vipIcon.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the icon's space in the row.
			viewHolder.vipIcon.setVisibility(View.INVISIBLE);
		}
		
		if ("Y".equals(shops.get(position).getBemoney())) {
			viewHolder.privilegeIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.privilegeIcon.setVisibility(View.INVISIBLE);
		}
		
		viewHolder.aboutText.setText(shops.get(position).getAbout());
		viewHolder.ratingBar.setRating(shops.get(position).getEvaluate());
		viewHolder.distanceText.setText(shops.get(position).getDistance());
		
					
		// A missing or blank member count is written back into the shop as "0", so the row reads
		// 已拥有0会员 and later binds see the stored value.
		if (shops.get(position).getVipnumber()==null||"".equals(shops.get(position).getVipnumber().trim())) {
			shops.get(position).setVipnumber("0");
		}
		viewHolder.memberCountText.setText("已拥有"+shops.get(position).getVipnumber()+"会员");


		String[] result=splitDiscount(shops.get(position).getVipdiscount());
		
		if (result!=null) {
			// The number is drawn in red and the unit in the default colour: 8折 gives a red 8
			// followed by 折.
			viewHolder.discountText.setText(Html.fromHtml("<font color=\"#ff0000\">"+result[0]+"</font>"+result[1]));
		}else {
			viewHolder.discountText.setText("无优惠");
		}
	}
	
	//分割会员折扣号
	String[] splitDiscount(String discount){
		// Takes the last character as the unit and the rest as the value: 9.5折 gives {"9.5", "折"},
		// a single character gives an empty value plus that character, and null or empty input
		// gives null.
		String[] result=new String[2];
		if ("".equals(discount)||discount==null) {
			return null;
		}
		
		String unit = discount.substring(discount.length()-1, discount.length());
		
		result[0]=discount.substring(0, discount.length()-1);
		result[1]=unit;
		
		return result;
	}
}
