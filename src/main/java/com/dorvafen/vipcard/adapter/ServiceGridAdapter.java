/*
 * Feeds a grid from two parallel arrays: the count and each item come from names, and getView
 * inflates a cell only when no recycled view is given, keeps its icon and label in a holder stored
 * as the view's tag, then fills both from the same position. iconResIds must be at least as long
 * as names, or getView throws ArrayIndexOutOfBoundsException for the extra positions.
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

/**
 * Grid of services, one cell per name: name i is shown under icon i.
 */
public class ServiceGridAdapter extends BaseAdapter {

	private Context context;
	private String[] names;
	private int[] iconResIds;

	public ServiceGridAdapter(Context context, String[] names, int[] iconResIds) {
		this.context = context;
		this.names = names;
		this.iconResIds = iconResIds;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the arrays keep their
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_life_gridview_item, parent, false);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_life_gridview_item);
			holder.labelText = (TextView) convertView.findViewById(R.id.tv_life_gridview_item);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		holder.iconImage.setImageResource(iconResIds[position]);
		holder.labelText.setText(names[position]);
		return convertView;
	}
}
