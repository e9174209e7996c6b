/*
 * Feeds the sort popup's ListView one row per label. Each row is freshly inflated, and its click
 * listener sends the label to the Handler and closes the popup.
 */
package com.dorvafen.vipcard.utils;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvafen.vipcard.R;

class SortOptionAdapter extends BaseAdapter {
	/**
	 * Package-visible because SortItemClickListener reads it to dismiss the popup.
	 */
	final PopupHelper popupHelper;
	private final Context context;
	private final String[] sortItems;
	private final Handler handler;

	SortOptionAdapter(PopupHelper popupHelper, Context context,
			String[] sortItems, Handler handler) {
		this.popupHelper = popupHelper;
		this.context = context;
		this.sortItems = sortItems;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return sortItems.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId 0 for every row, so choices reach the caller only
		// through the row click listener.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new row and attaches a new click
		// listener.
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.combozone_view_itemtype_sortoption, null);
		TextView itemTypeTv = (TextView) itemView
				.findViewById(R.id.tv_sort_option);
		itemTypeTv.setText(sortItems[position]);
		itemView.setOnClickListener(new SortItemClickListener(this, handler,
				sortItems, position));
		return itemView;
	}
}
