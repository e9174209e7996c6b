/*
 * Lists recharge amounts, each shown as its card money followed by 元. The row whose position
 * equals selectedIndex is highlighted with the blue background and white text. Callers change the
 * selection, or the selection and list together, and each change triggers a redraw.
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
import com.dorvafen.vipcard.domain.QqCurrencyBeen;

import java.util.ArrayList;

public class CurrencyAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<QqCurrencyBeen> items;
	/**
	 * -1 matches no position, so no row is highlighted until a selection is set.
	 */
	private int selectedIndex = -1;

	public CurrencyAdapter(Context context, ArrayList<QqCurrencyBeen> items) {
		super();
		this.context = context;
		this.items = items;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();

	}

	public void setSelectedWithItems(int selectedIndex,
			ArrayList<QqCurrencyBeen> items) {
		this.selectedIndex = selectedIndex;
		this.items = items;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {

		// items must not be null; no null check is made here or in either setter.
		return items.size();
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
		// A new row is inflated on every call and convertView is not used, so background and text
		// colour always come from the current selection.
		View v = LayoutInflater.from(context).inflate(R.layout.list_item_money,
				null);

		TextView tv = (TextView) v.findViewById(R.id.tv_charge_money_value2);
		tv.setText(items.get(position).getCardmoney()+"元");
		if (position == selectedIndex) {
			v.setBackgroundResource(R.drawable.detail_chaxunx_selector_blue);
			tv.setTextColor(Color.WHITE);
		} else {
			v.setBackgroundResource(R.drawable.detail_chaxunx_selector);
			tv.setTextColor(context.getResources().getColor(R.color.default_text_color));
		}

		return v;
	}

}
