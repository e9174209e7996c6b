/*
 * Binds a list of strings to rows with the recycled-view holder pattern, reading each row's text
 * from items by position. getItem returns the position itself, not the string, so a caller wanting
 * the text must read it from its own list.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvafen.vipcard.R;

import java.util.ArrayList;

/**
 * Shows each string of items as one row inflated from item_string_listview.
 */
public class SimpleStringListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> items;
	/**
	 * Shared by all getView calls and overwritten on each one; only the holder set during the
	 * current call is used.
	 */
	private StringItemHolder holder;

	public SimpleStringListAdapter(Context context, ArrayList<String> items) {
		this.context=context;
		this.items=items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only a new row is inflated and searched for its view; a recycled row reuses the holder
		// kept in its tag.
		if (convertView == null) {
			holder = new StringItemHolder(this);
			// Inflated with no parent, so the layout parameters of the row's root element are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_string_listview, null);
			holder.textView = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		}else {
			holder = (StringItemHolder) convertView.getTag();
		}

		holder.textView.setText(items.get(position));

		return convertView;
	}

}
