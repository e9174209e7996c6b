/*
 * Lists the subcategories of the category selected in CategoryAdapter, which replaces the list
 * through onCategoriesLoaded. The selected row is drawn in red. A tap goes to
 * SubCategoryClickListener, which reads items, handler and categoryPosition to message the screen.
 * The list may be null until a category pushes one.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.callback.CategoryListCallback;
import com.dorvafen.vipcard.domain.CategoryBean;

import java.util.List;

public class SubCategoryAdapter extends BaseAdapter implements
		CategoryListCallback {
	List<CategoryBean> items;
	private Context context;
	Handler handler;
	private int selectedPosition;
	int categoryPosition;

	public SubCategoryAdapter(Context context, List<CategoryBean> itemlList,
			Handler handler, int selectposition) {
		this.context = context;
		this.items = itemlList;
		this.handler = handler;
		selectedPosition = selectposition;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so nothing is bound before the first sub list arrives.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextHolder holder;

		if (convertView == null) {
			holder = new TextHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_purchase_simple, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.purchaseTitleText);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.purchaseSubTitle);
			convertView.setTag(holder);
		} else {
			holder = (TextHolder) convertView.getTag();
		}
		// A null getMersum shows "0"; otherwise the value is turned into text by string
		// concatenation.
		holder.title.setText(items.get(position).getMtname());
		holder.subtitle
				.setText(items.get(position).getMersum() == null ? "0" : ""
						+ items.get(position).getMersum());
		if (selectedPosition == position)
			holder.title.setTextColor(Color.RED);
		else
			holder.title.setTextColor(Color.BLACK);
		convertView.setOnClickListener(new SubCategoryClickListener(this, position));
		return convertView;
	}

	@Override
	public void onCategoriesLoaded(List<CategoryBean> subCategories,
			int position, boolean isNextCategoty) {
		// categoryPosition keeps the parent category's position, which is later sent as arg2.
		items = subCategories;
		categoryPosition = position;
		// In the shown code, true comes only from a tap on a parent row and moves the highlight to
		// the first row; rebinding the selected parent passes false and keeps the user's choice.
		if (isNextCategoty) {
			selectedPosition = 0;
		}
		notifyDataSetChanged();
	}

}
