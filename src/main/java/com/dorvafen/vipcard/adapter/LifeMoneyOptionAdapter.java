/*
 * Shows LifeMoneyOptionBean choices in a grid: the body value followed by 元, plus a second line
 * whose wording depends on priceMode, with at most one cell highlighted. setOptions replaces the
 * list, mode and selection together and refreshes; setSelectedIndex changes only the selection,
 * and getSelectedIndex reads it back for the caller.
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

public class LifeMoneyOptionAdapter extends BaseAdapter{

	private List<LifeMoneyOptionBean> options;
	private Context context;
	private int selectedIndex=-1;//-1未选中
	/**
	 * 1 labels the second line as a selling price in 元, 2 labels the same value as traffic with no
	 * unit; any other mode leaves the layout's own text.
	 */
	private int priceMode=1;
	public LifeMoneyOptionAdapter(List<LifeMoneyOptionBean> options,Context context){
		this.options=options;
		this.context=context;
	}
	/**
	 * Pass -1 as selectedIndex to load a new list with nothing highlighted.
	 */
	public void setOptions(List<LifeMoneyOptionBean> options,int priceMode,int selectedIndex){
		this.options=options;
		this.priceMode=priceMode;
		this.selectedIndex=selectedIndex;
		notifyDataSetChanged();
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
		 View view =LayoutInflater.from(context).inflate(R.layout.item_grid_lifemoney_xuanze, null);
		 TextView tv_body=(TextView) view.findViewById(R.id.tv_money_body);
		 TextView tv_sellingprice=(TextView) view.findViewById(R.id.tv_money_sellingprice);
		 tv_body.setText(options.get(position).getBody()+"元");
		 if(priceMode == 1) {
		 tv_sellingprice.setText("售价："+options.get(position).getSellingPrice()+"元");
		 }else if (priceMode ==2) {
			 // Mode 2 shows the same getSellingPrice value; only the prefix and the missing 元
			 // differ from mode 1.
			 tv_sellingprice.setText("流量："+options.get(position).getSellingPrice());
		}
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
	public int getSelectedIndex(){
		return selectedIndex;
	}

}
