/*
 * Shows each GridViewInfo as an icon and a type label in a grid cell from item_grid_view, reusing
 * cells through a GridItemHolder stored as the view's tag. Whether the badge shows depends only on
 * the cell's position, never on a field of the item.
 */
package com.dorvafen.vipcard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.domain.GridViewInfo;

import java.util.List;

public class GridAdapter extends BaseAdapter {

	private Context context;
	private List<GridViewInfo> items;

	public GridAdapter(Context context, List<GridViewInfo> items) {
		this.context=context;
		this.items=items;
	}
	@Override
	public int getCount() {
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the GridViewInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		
		// Views are looked up once per inflated cell; recycled cells take them from the tag, which
		// is why every field is set again below.
		if (convertView == null) {
			holder = new GridItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_view, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.label = (TextView) convertView.findViewById(R.id.tv_type);   
			holder.badge=(TextView) convertView.findViewById(R.id.tv_badge);      
			
			convertView.setTag(holder);
		}else {
			holder = (GridItemHolder) convertView.getTag();
		}
		
		GridViewInfo gridViewInfo = items.get(position);
		// getIcon is passed on as a drawable resource id.
		holder.icon.setImageResource(gridViewInfo.getIcon());
		holder.label.setText(gridViewInfo.getType());
		// Positions 6 and 7 show the badge; every other position hides it, also on a recycled view.
		if (position==6||position==7) {
			holder.badge.setVisibility(View.VISIBLE);
		} else {
			holder.badge.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
