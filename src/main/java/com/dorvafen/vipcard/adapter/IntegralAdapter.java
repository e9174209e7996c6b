/*
 * Feeds a list of IntegralInfo records to an AdapterView, inflating item_integral rows and reusing
 * them through an IntegralViewHolder stored as each row's tag. For each position, getView picks
 * one of two icons from the record's logo flag, then copies the number, time and content into the
 * row's text views.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.domain.IntegralInfo;

import java.util.ArrayList;

public class IntegralAdapter extends BaseAdapter {

	/**
	 * Kept as a field but overwritten on every getView call, so it only points at the holder of
	 * the row bound most recently.
	 */
	private IntegralViewHolder viewHolder;
	private Context context;
	private ArrayList<IntegralInfo> items;

	public IntegralAdapter(Context context, ArrayList<IntegralInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the IntegralInfo stored there.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new IntegralViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_integral, null);
			viewHolder.logoImage = (ImageView) convertView.findViewById(R.id.iv_integral_logo);
			viewHolder.numberText = (TextView) convertView.findViewById(R.id.tv_integral_number);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_integral_context);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_integral_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (IntegralViewHolder) convertView.getTag();
		}
		IntegralInfo integralInfo = items.get(position);
		// A logo value of 1 selects the jia drawable; every other value, 0 included, selects jian.
		if (integralInfo.getLogo() == 1) {
			viewHolder.logoImage.setImageResource(R.drawable.jia);
		} else {
			viewHolder.logoImage.setImageResource(R.drawable.jian);
		}
		viewHolder.numberText.setText(integralInfo.getIntegralNumber());
		viewHolder.timeText.setText(integralInfo.getTime());
		viewHolder.contentText.setText(integralInfo.getContext());
		return convertView;
	}
}
