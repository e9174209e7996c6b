/*
 * Lists the top-level categories and drives a paired SubCategoryAdapter. The row that matches
 * selectedPosition is drawn white with red text, and each time it is bound it hands its sub list
 * to the sub adapter through CategoryListCallback. A tap, handled by CategoryClickListener, moves
 * the selection and then either messages the screen's handler or pushes a fresh sub list. Each
 * row's logo is fetched by the shared ImageLoader singleton, which the constructor initialises.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.vipcard.MainApplication;
import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.callback.CategoryListCallback;
import com.dorvafen.vipcard.domain.CategoryBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	List<CategoryBean> categories;
	/**
	 * The row drawn as selected; it starts at the constructor's position and changes only through
	 * setSelectedPosition.
	 */
	private int selectedPosition = 0;
	private Context context;
	CategoryListCallback subListListener;
	private int initialPosition;
	Handler handler;
	ImageLoader imageLoader;

	public CategoryAdapter(Context context, List<CategoryBean> categories,
			SubCategoryAdapter adapter, int position, Handler handler) {
		this.context = context;
		this.categories = categories;
		subListListener = adapter;
		initialPosition = position;
		selectedPosition = position;
		this.handler = handler;
		imageLoader = ImageLoader.getInstance();
		// Runs on each construction, so the shared loader has the application's configuration
		// before any row is bound.
		imageLoader.init(MainApplication.getInstance().createImageLoaderConfig(context));
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Redraws the visible rows, so the old selection turns black again and the new one sends its
	 * sub list on its next bind.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		if (convertView == null) {
			holder = new CategoryViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_category, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.categoryimage);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.categoryText);
			holder.countText = (TextView) convertView
					.findViewById(R.id.categroycount);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		if (selectedPosition == position) {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			holder.nameText.setTextColor(Color.RED);
			// isNextCategoty is false here, so the sub adapter keeps its own selection; this call
			// repeats every time the selected row is rebound.
			subListListener.onCategoriesLoaded(
					categories.get(position).getSubList(), position, false);
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.category_bg));
			holder.nameText.setTextColor(Color.BLACK);
		}
		imageLoader.displayImage("http://images.example/"+categories
				.get(position).getLogourl(), holder.icon, MainApplication.getInstance().getFallbackDisplayOptions());
		holder.nameText.setText(categories.get(position).getMtname());
		holder.countText.setText("");
		convertView.setOnClickListener(new CategoryClickListener(this, position));
		return convertView;
	}
}
