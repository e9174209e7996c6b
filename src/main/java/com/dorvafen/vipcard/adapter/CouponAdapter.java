/*
 * Fills list rows from item_coupon with the CouponInfo at each position, reusing inflated rows
 * through a CouponViewHolder kept in the view's tag. The date, explanation, merchant, amount and
 * state text come straight from the coupon. The two side bars get either the drawable or the
 * disabled colours, chosen from the state and overdue strings. Only in mode 0 does the detail
 * button open the coupon through CouponClickListener.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.domain.CouponInfo;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter {
	ArrayList<CouponInfo> coupons;
	Context context;

	/**
	 * Shared across calls: each getView overwrites it with the holder of the row it is binding, so
	 * it means something only inside one call.
	 */
	private CouponViewHolder holder;

	/**
	 * Set only by the constructor, so every row of one adapter is bound the same way; the
	 * constructor always replaces the initial 4.
	 */
	private int mode = 4;// 0 时详情按钮可点击
	
	public CouponAdapter(int mode,ArrayList<CouponInfo> coupons, Context context) {
		this.coupons = coupons;
		this.context = context;
		this.mode=mode;
	}

	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the coupon.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
			holder = new CouponViewHolder(this);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.explain = (TextView) convertView.findViewById(R.id.tv_explain);
			holder.merchantName = (TextView) convertView.findViewById(R.id.tv_merchant_name);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.detailButton = (TextView) convertView.findViewById(R.id.btn_detail);
			holder.state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.leftBar = (LinearLayout) convertView.findViewById(R.id.ll_left_bar);
			holder.rightBar = (LinearLayout) convertView.findViewById(R.id.ll_right_bar);
			convertView.setTag(holder);
		}else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		CouponInfo couponInfo = coupons.get(position);
		holder.date.setText(couponInfo.getDate());
		holder.explain.setText(couponInfo.getExalain());
		holder.merchantName.setText(couponInfo.getMerchantName());
		holder.money.setText(couponInfo.getMoney());
		holder.state.setText(couponInfo.getState());
		// Only the exact state 可用 gets the drawable bars; any other state, null included, gets the
		// flat disabled colours.
		if("可用".equals(couponInfo.getState())){
			holder.leftBar.setBackgroundResource(R.drawable.coupon_bar_left_bg);
			holder.rightBar.setBackgroundResource(R.drawable.coupon_bar_right_bg);
		}else {
			holder.leftBar.setBackgroundColor(context.getResources().getColor(R.color.bg_coupon_left_disable));
			holder.rightBar.setBackgroundColor(context.getResources().getColor(R.color.bg_coupon_right_disable));
		}
		
		// Runs after the state check and can override it. A coupon with state 可用 and overdue 已过期
		// shows 已过期 and disabled bars; any other overdue value leaves the earlier choice in place.
		if("未过期".equals(couponInfo.getOverdue())&&"可用".equals(couponInfo.getState())){
			holder.leftBar.setBackgroundResource(R.drawable.coupon_bar_left_bg);
			holder.rightBar.setBackgroundResource(R.drawable.coupon_bar_right_bg);
		}else if("已过期".equals(couponInfo.getOverdue())&&"可用".equals(couponInfo.getState())){
			holder.state.setText("已过期");
			holder.leftBar.setBackgroundColor(context.getResources().getColor(R.color.bg_coupon_left_disable));
			holder.rightBar.setBackgroundColor(context.getResources().getColor(R.color.bg_coupon_right_disable));
		}
		
		if (mode==0) {
			// A new listener on every bind, so a recycled row opens the coupon at its current
			// position.
			holder.detailButton.setOnClickListener(new CouponClickListener(this,position));
		}
		return convertView;
	}
}
