/*
 * Shows LifeMoneyOptionBean amounts in a grid, each cell reading the body value followed by 元,
 * with the price line hidden. At most one cell is highlighted: setSelectedIndex stores a position
 * and refreshes, and getView draws that cell with the selected background and white text and every
 * other cell with the normal background and modir_blue text.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.domain.LifeMoneyOptionBean;

import java.util.List;

public class LifeMoneyNoPriceAdapter extends BaseAdapter{

	private List<LifeMoneyOptionBean> options;
	private Context context;
	/**
	 * -1 matches no position, so nothing is highlighted until setSelectedIndex is called.
	 */
	private int selectedIndex=-1;//-1未选中
	public LifeMoneyNoPriceAdapter(List<LifeMoneyOptionBean> options,Context context){
		this.options=options;
		this.context=context;
	}
	@Override
	public int getCount() {
		return options==null?0:options.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		 // convertView is ignored and a fresh view is inflated per position, so each cell's
		 // colours are set on a new view.
		 View view =LayoutInflater.from(context).inflate(R.layout.item_grid_lifemoney_xuanze, null);
		 TextView tv_body=(TextView) view.findViewById(R.id.tv_money_body);
		 TextView tv_sellingprice=(TextView) view.findViewById(R.id.tv_money_sellingprice);
		 tv_sellingprice.setVisibility(View.GONE);
		 tv_body.setText(options.get(position).getBody()+"元");
		 if(position==selectedIndex){
			 view.setBackgroundResource(R.drawable.lifemoney_item_selected);
			 tv_body.setTextColor(Color.WHITE);
			 tv_sellingprice.setTextColor(Color.WHITE);
		 }else {
			 view.setBackgroundResource(R.drawable.lifemoney_item_normal);
			 tv_body.setTextColor(context.getResources().getColor(R.color.modir_blue));
			 tv_sellingprice.setTextColor(context.getResources().getColor(R.color.modir_blue));
		}
		return view;
	}
	
	public void setSelectedIndex(int index){
		selectedIndex=index;
		notifyDataSetChanged();
	}


}
