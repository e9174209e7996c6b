/*
 * Binds transaction records into a ZrcListView through BaseRecordAdapter's bindView. An entry
 * found in headerList is drawn as a month header. Any other entry becomes a record row whose icon,
 * status text, labels and amounts are chosen from its status code, then from payType or the
 * product's recharge status and channel codes. Both kinds of row are inflated anew on each bind,
 * ignoring convertView, and every record row gets a RecordClickListener for its record.
 */
package com.dorvafen.vipcard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.domain.Record;
import com.dorvafen.vipcard.utils.DateUtils;
import com.dorvafen.vipcard.utils.ImageLoaderHelper;
import com.dorvafen.vipcard.widget.ZrcListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class RecordAdapter<T> extends BaseRecordAdapter<T> {
	/**
	 * Overwritten on every bind, so holder and dateHolder only point at the most recently bound
	 * row.
	 */
	private RecordViewHolder holder;
	private DateHeaderViewHolder dateHolder;
	private List<T> items;
	/**
	 * Entries that mark a month header; bindView tests membership with contains, so it relies on
	 * the elements' equals.
	 */
	private List<T> headerList;
	private int orderStatus = 0;
	/**
	 * Display options for remote icons; null whenever the constructor got no loader.
	 */
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	
	/**
	 * orderStatus is only stored. With a null imageLoader, both options and the
	 * imageLoader field stay null.
	 */
	public RecordAdapter(ZrcListView zrcListView, Context context, List<T> items, List<T> headerList, ImageLoader imageLoader, int orderStatus) throws IllegalAccessException
	{
		super(items, zrcListView, context, items);
		this.items = items;
		this.headerList = headerList;
		this.orderStatus = orderStatus;
		if(imageLoader != null) {
			// Shows ic_loading while loading, for an empty URI and on failure; RGB_565 stores two
			// bytes per pixel instead of the four of ARGB_8888.
			options = new DisplayImageOptions.Builder()
        	    .cacheInMemory(true)
    	    	.cacheOnDisc(true)
    	    	.showStubImage(R.drawable.ic_loading)
    	    	.showImageForEmptyUri(R.drawable.ic_loading)
    	    	.showImageOnFail(R.drawable.ic_loading)
    	    	.considerExifParams(true)
    	    	.bitmapConfig(Bitmap.Config.RGB_565)
    	    	.imageScaleType(ImageScaleType.EXACTLY)
    	    	.build();
			// The helper runs only when the given loader has no configuration yet, so a loader
			// that is already set up is not set up again.
			if(!imageLoader.isInited()) {
	    		ImageLoaderHelper.initImageLoader(context);
	    	}
			this.imageLoader = imageLoader;
		}
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View bindView(final Record item, final int position,
			View convertView, final ViewGroup parent) {
		// The header test reads the adapter's own list at this position, not the item argument.
		if(headerList.contains(items.get(position)))
		{
			dateHolder = new DateHeaderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.group_simplerecord, null);
			dateHolder.monthText = (TextView) convertView
					.findViewById(R.id.monthText);
			// Expects a time of the form yyyy-MM-dd...: year is the first four characters, and
			// month runs from index 5 to the last '-'. With a day part, that '-' sits at index 7,
			// so month is the two characters at 5 and 6. A time with no '-' after index 5 makes
			// substring throw.
			if (!TextUtils.isEmpty(item.getTime())) {
				String year = item.getTime().substring(0, 4);
				String month = item.getTime()
						.substring(5, item.getTime().lastIndexOf(
								"-"));
				// Exact string matches against DateUtils give the label: this year and this month
				// shows 本月 (this month), this year in another month shows the month plus 月, and
				// any other year shows year 年 month 月.
				if (year.equals(DateUtils.getCurrentYear())) {
					if (item.getTime()
							.substring(5,
									item.getTime().lastIndexOf(
											"-"))
							.equals(DateUtils.getCurrentMonth())) {
						dateHolder.monthText.setText("本月");
					} else {
						dateHolder.monthText.setText(month
								+ "月");
					}
				} else {
					dateHolder.monthText
							.setText(year
									+ "年"
									+ month
									+ "月");
				}

			} else {
				// An empty or null time is passed through unchanged, which leaves the header
				// blank.
				dateHolder.monthText.setText(item.getTime());
			}
		} else
		{
			// Raw type code; only the status-10 branch replaces it with a readable name before it
			// reaches typeText.
			String type = item.getType();
			holder = new RecordViewHolder(this);
			// A new row is inflated for every record, so visibility changes made below never carry
			// over to another record's row.
			convertView = inflater.inflate(R.layout.item_record, parent, false);
    		holder.icon = (ImageView) convertView.findViewById(R.id.image);
			holder.balanceText = (TextView) convertView
					.findViewById(R.id.balanceText);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.recordamountText);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.transactionTimeText);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.transactionTypeText);
			
			holder.amountLabel = (TextView) convertView
					.findViewById(R.id.amountlabel);
			holder.payLabel = (TextView) convertView.findViewById(R.id.paylabel);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.transactionStateText);
			
			// Status 1 uses a fixed drawable; status 3 loads the record's icon by URL when there is a
			// loader, else keeps the laid-out image.
			if(item.getStatus() == 1 || item.getStatus() == 3) {	//支付
				if(item.getStatus() == 1) 
					holder.icon.setImageResource(R.drawable.yuan_pic_normal);
				else if(item.getStatus() == 3 && imageLoader != null) {
					imageLoader.displayImage("http://images.example/"+item.getIcon(), holder.icon, options);
				}
				// Unpaid: amounts are compared as exact strings, so only "0.00" counts as zero.
				// With all three at "0.00", the row shows the product's waiting amount and hides
				// the balance and pay label.
				if(item.getPayType() == 2) {
					holder.statusText.setText("未支付");
					holder.statusText.setTextColor(context.getResources().getColor(R.color.gray));
					if("0.00".equals(item.getBalance()) && "0.00".equals(item.getRadPacket()) && "0.00".equals(item.getRabate()))
					{
						holder.amountText.setText(item.getProduct().getWaitmoney()+"");
						holder.amountLabel.setText("金额:");
						holder.balanceText.setVisibility(View.GONE);
						holder.payLabel.setVisibility(View.GONE);
	
					} 
				} else if(item.getPayType() == 1 || item.getPayType() == 3 || item.getPayType() == 4){
					if(item.getPayType() == 1)
						holder.statusText.setText("已支付");
					else if(item.getPayType() == 3)
						holder.statusText.setText("支付失败");
					else if(item.getPayType() == 4)
						holder.statusText.setText("取消支付");
					// Logs the deposit points, balance, red packet, coupon and payment channel at
					// error level on every bind.
					Log.e("*******定金*****", item.getPoint()+"");
					Log.e("*******余额*****", item.getBalance()+"");
					Log.e("*******红包*****", item.getRadPacket()+"");
					Log.e("*******优惠券*****", item.getRabate()+"");
					Log.e("*******支付类型*****", item.getProduct().getPayName()+"");
					// Four mutually exclusive cases pick what the amount column shows. All of them
					// need a balance other than "", and a null balance passes that test. A record
					// with both a red packet and a coupon matches none and keeps the layout's
					// text. Example: red packet "5.00", coupon "0.00" and points 0 take this first
					// case.
					if(!"".equals(item.getBalance()) && !"0.00".equals(item.getRadPacket()) && "0.00".equals(item.getRabate()) && item.getPoint() == 0) { //显示实付款和金额
						// payName codes 4, 1, 6 and 5 each select a channel label; any other code
						// leaves the label unchanged.
						if(item.getProduct().getPayName() == 4) 
							holder.payLabel.setText("网银支付:");
						else if(item.getProduct().getPayName() == 1) 
							holder.payLabel.setText("支付宝支付:");
						else if(item.getProduct().getPayName() == 6) 
							holder.payLabel.setText("微信支付:");
						else if(item.getProduct().getPayName() == 5) 
							holder.payLabel.setText("余额支付:");
						holder.amountLabel.setText("红包:");
						holder.amountText.setText(item.getRadPacket());
						holder.balanceText.setText(item.getBalance());
						holder.balanceText.setTextColor(context.getResources().getColor(R.color.orange_bg));
						holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
					} else if(!"".equals(item.getBalance()) && !"0.00".equals(item.getRabate()) && "0.00".equals(item.getRadPacket()) && item.getPoint() == 0) {
						if(item.getProduct().getPayName() == 4) 
							holder.payLabel.setText("网银支付:");
						else if(item.getProduct().getPayName() == 1) 
							holder.payLabel.setText("支付宝支付:");
						else if(item.getProduct().getPayName() == 6) 
							holder.payLabel.setText("微信支付:");
						else if(item.getProduct().getPayName() == 5) 
							holder.payLabel.setText("余额支付:");
						holder.amountText.setText(item.getRabate());
						holder.amountLabel.setText("优惠券:");
						holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
						holder.balanceText.setText(item.getBalance());
						holder.balanceText.setTextColor(context.getResources().getColor(R.color.orange_bg));
					} else if(!"".equals(item.getBalance()) && "0.00".equals(item.getRadPacket()) && "0.00".equals(item.getRabate()) && item.getPoint() == 0){
						holder.amountText.setText(item.getBalance());
						holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
						if(item.getProduct().getPayName() == 4) 
							holder.amountLabel.setText("网银支付:");
						else if(item.getProduct().getPayName() == 1) 
							holder.amountLabel.setText("支付宝支付:");
						else if(item.getProduct().getPayName() == 6) 
							holder.amountLabel.setText("微信支付:");
						else if(item.getProduct().getPayName() == 5) 
							holder.amountLabel.setText("余额支付:");
						holder.balanceText.setVisibility(View.GONE);
						holder.payLabel.setVisibility(View.GONE);
					} else if(!"".equals(item.getBalance()) && "0.00".equals(item.getRabate()) && "0.00".equals(item.getRadPacket()) && item.getPoint() != 0){
						if(item.getProduct().getPayName() == 4) 
							holder.payLabel.setText("网银支付:");
						else if(item.getProduct().getPayName() == 1) 
							holder.payLabel.setText("支付宝支付:");
						else if(item.getProduct().getPayName() == 6) 
							holder.payLabel.setText("微信支付:");
						else if(item.getProduct().getPayName() == 5) 
							holder.payLabel.setText("余额支付:");
						holder.amountText.setText(item.getPoint()+"");
						holder.amountLabel.setText("积分:");
						holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
						holder.balanceText.setText(item.getBalance());
						holder.balanceText.setTextColor(context.getResources().getColor(R.color.orange_bg));
					}
				}
    			
    		} else if(item.getStatus() == 2 || item.getStatus() == 4){//充值
    			// Status 2 uses a fixed drawable; status 4 uses the record's remote icon when a
    			// loader exists.
    			if(item.getStatus() == 2)
    				holder.icon.setImageResource(R.drawable.tongxunfei_pic_normal);
    			else if(item.getStatus() == 4 && imageLoader != null)
    				imageLoader.displayImage("http://images.example/"+item.getIcon(), holder.icon, options);
    			//0：未完成 1：已完成 2：充值异常 3：充值失败 4：充值取消
    			if(item.getProduct().getRechargestatus() == 0)
    			{
    				// Unfinished recharge, shown in gray. Here balance is tested against "0.00",
    				// not "", and a non-zero balance with no red packet or coupon takes the single
    				// amount column.
    				holder.statusText.setText("未完成");
    				holder.statusText.setTextColor(context.getResources().getColor(R.color.gray));
    				if(!"0.00".equals(item.getBalance()) && "0.00".equals(item.getRadPacket()) && "0.00".equals(item.getRabate())){
    					holder.amountText.setText(item.getBalance());
    					holder.amountLabel.setText("金额:");
    					holder.balanceText.setVisibility(View.GONE);
    					holder.payLabel.setVisibility(View.GONE);
    				}
    			} else if(item.getProduct().getRechargestatus() == 1 || item.getProduct().getRechargestatus() == 2
    					|| item.getProduct().getRechargestatus() == 3 || item.getProduct().getRechargestatus() == 4) {
    				if(item.getProduct().getRechargestatus() == 1)
    					holder.statusText.setText("已完成");
    				else if(item.getProduct().getRechargestatus() == 2)
    					holder.statusText.setText("充值异常");
    				else if(item.getProduct().getRechargestatus() == 3)
    					holder.statusText.setText("充值失败");
    				else if(item.getProduct().getRechargestatus() == 4)
    					holder.statusText.setText("充值取消");
    				// The channel label comes from rechargecode, which adds codes 7 and 8 to the
    				// payment codes. There is no points test in this branch, and a record with
    				// both a red packet and a coupon matches none of the cases.
    				if(!"".equals(item.getBalance()) && !"0.00".equals(item.getRadPacket()) && "0.00".equals(item.getRabate())) {
    					if(item.getProduct().getRechargecode() == 4) 
    						holder.payLabel.setText("网银支付:");
    					else if(item.getProduct().getRechargecode() == 1) 
    						holder.payLabel.setText("支付宝支付:");
    					else if(item.getProduct().getRechargecode() == 6) 
    						holder.payLabel.setText("微信支付:");
						else if(item.getProduct().getRechargecode() == 7) 
							holder.payLabel.setText("现金支付:");
						else if(item.getProduct().getRechargecode() == 8) 
							holder.payLabel.setText("未支付:");
    					holder.amountText.setText(item.getRadPacket());
    					holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
    					holder.amountLabel.setText("红包:");
    					holder.balanceText.setText(item.getBalance());
    					holder.balanceText.setTextColor(context.getResources().getColor(R.color.orange_bg));
    				} else if(!"".equals(item.getBalance()) && !"0.00".equals(item.getRabate()) && "0.00".equals(item.getRadPacket())) {
    					if(item.getProduct().getRechargecode() == 4) 
    						holder.payLabel.setText("网银支付:");
    					else if(item.getProduct().getRechargecode() == 1) 
    						holder.payLabel.setText("支付宝支付:");
    					else if(item.getProduct().getRechargecode() == 6) 
    						holder.payLabel.setText("微信支付:");
						else if(item.getProduct().getRechargecode() == 7) 
							holder.payLabel.setText("现金支付:");
						else if(item.getProduct().getRechargecode() == 8) 
							holder.payLabel.setText("未支付:");
    					holder.amountText.setText(item.getRabate());
    					holder.amountLabel.setText("优惠券:");
    					holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
    					holder.balanceText.setText(item.getBalance());
    					holder.balanceText.setTextColor(context.getResources().getColor(R.color.orange_bg));
    				} else if(!"".equals(item.getBalance()) && "0.00".equals(item.getRadPacket()) && "0.00".equals(item.getRabate())){
    					// Nothing deducted: the channel name labels the balance, drawn in orange
    					// here rather than red, and the second column is hidden.
    					if(item.getProduct().getRechargecode() == 4) 
    						holder.amountLabel.setText("网银支付:");
    					else if(item.getProduct().getRechargecode() == 1) 
    						holder.amountLabel.setText("支付宝支付");
    					else if(item.getProduct().getRechargecode() == 6) 
    						holder.amountLabel.setText("微信支付:");
						else if(item.getProduct().getRechargecode() == 7) 
							holder.amountLabel.setText("现金支付:");
						else if(item.getProduct().getRechargecode() == 8) 
							holder.amountLabel.setText("未支付:");
						holder.amountText.setText(item.getBalance());
    					holder.amountText.setTextColor(context.getResources().getColor(R.color.orange_bg));
    					holder.balanceText.setVisibility(View.GONE);
    					holder.payLabel.setVisibility(View.GONE);
    				}
    			}
    			
    		}else if(item.getStatus() == 5){//提现
    			// Withdrawal: the amount column shows the red-packet field; INVISIBLE keeps the
    			// space of the two hidden views, unlike GONE elsewhere.
    			holder.icon.setImageResource(R.drawable.tiyan_pic_normal);
    			if(item.getPayType() == 1)
    				holder.statusText.setText("提现中");
    			else if(item.getPayType() == 2)
    				holder.statusText.setText("完成");
    			else if(item.getPayType() == 3)
    				holder.statusText.setText("取消");
    			holder.amountLabel.setText("金额:");
    			holder.amountText.setText(item.getRadPacket()+"");
    			holder.balanceText.setVisibility(View.INVISIBLE);
    			holder.payLabel.setVisibility(View.INVISIBLE);
    		}else if(item.getStatus() == 10){//充值中心
    			// payType 0, 1 and 9 mean in progress, success and revoked here; other codes leave
    			// the layout's status text.
    			if(item.getPayType() == 0)
    				holder.statusText.setText("充值中");
    			else if(item.getPayType() == 1)
    				holder.statusText.setText("成功");
    			else if(item.getPayType() == 9)
    				holder.statusText.setText("撤销");
    			// The code is shown by its name; the record keeps its code, so every bind matches.
    			if("0".equals(item.getType())) {
    				type = "手机充值";
    				holder.icon.setImageResource(R.drawable.phone_fill_pic_normal);
    			} else if("1".equals(item.getType())) {
    				type = "中石油";
    				holder.icon.setImageResource(R.drawable.shiyou_pic_normal);
    			} else if("2".equals(item.getType())) {
    				type = "中石化";
    				holder.icon.setImageResource(R.drawable.shihua_pic_normal);
    			}
    			// The rebate goes in the amount column, with the balance beside it under a fixed
    			// amount label.
    			holder.amountLabel.setText("返利:");
    			holder.amountText.setText(item.getRabate()+"");
    			holder.balanceText.setText(item.getBalance()+"");
    			holder.payLabel.setText("金额:");
    		} else if(imageLoader != null) {//消费卡消费
    			// Any other status loads the remote icon without options, so the loader's defaults
    			// apply instead of the ic_loading images.
    			imageLoader.displayImage("http://images.example/"+item.getIcon(), holder.icon);
    		}
			// Runs for every record row after the branches, so balanceText always holds the
			// balance, even when hidden.
			holder.balanceText.setText(item.getBalance());
			holder.typeText.setText(type);
			// A fresh listener per bind captures this record, so a tap acts on the record shown.
			convertView
					.setOnClickListener(new RecordClickListener(this, item));
			if (TextUtils.isEmpty(item.getTime())) {
				holder.timeText.setText("");
			} else {
				// Non-empty times are formatted by DateUtils.getMonthDayTime; an empty or null
				// time clears the field.
				holder.timeText.setText(DateUtils.getMonthDayTime(item.getTime()));
			}
		}

		return convertView;
	}
}
