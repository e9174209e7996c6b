/*
 * Shows a fixed array of strings as category rows, each with a title and a divider below it. Rows
 * are recycled through a StringViewHolder kept in the view tag. getItem returns the string itself
 * and getItemId returns the position.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvafen.vipcard.R;

public class StringListAdapter extends BaseAdapter {
	private String[] items;
	private Context context;

	public StringListAdapter(Context context, String[] objects) {
		super();
		this.items = objects;
		this.context = context;
	}

	@Override
	public int getCount() {

		// The array must not be null; it is set only in the constructor and never replaced.
		return items.length;

	}

	@Override
	public Object getItem(int position) {

		return items[position];

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringViewHolder holder;
		if (convertView == null) {

			holder = new StringViewHolder(this);
			// Inflated with a null parent, so the row uses its layout's own sizes rather than
			// parent layout parameters.
			convertView = View.inflate(
					context, R.layout.list_item_categroy, null);


			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_category_title);

			holder.dividerView = (TextView) convertView
					.findViewById(R.id.tv_category_divider);
			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();

		}
		holder.titleView.setText(items[position]);
		// The last row has no divider below it; the others show it again when recycled.
		if(position == items.length - 1){
			holder.dividerView.setVisibility(View.GONE);
		}else{
			holder.dividerView.setVisibility(View.VISIBLE);
		}



		return convertView;

	}

}
