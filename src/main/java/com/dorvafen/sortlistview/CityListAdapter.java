/*
 * Shows CityItem rows grouped by the first letter of each item's allNameSort, and implements
 * SectionIndexer so a letter index such as SideBar can jump to a group. getView asks
 * getSectionForPosition for a row's letter, and shows the catalog header only when that row is the
 * first one with that letter, as found by getPositionForSection. The adapter does no sorting, so
 * headers form proper groups only when the list arrives sorted by that string.
 */
package com.dorvafen.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorvafen.vipcard.R;

import java.util.List;

/**
 * 城市列表适配器，按全拼首字母分组，每组第一行显示字母
 */
public class CityListAdapter extends BaseAdapter implements SectionIndexer {
	private Context context;
	private List<CityItem> cities;

	public CityListAdapter(Context context, List<CityItem> cities) {
		this.context = context;
		this.cities = cities;
	}

	public void setData(List<CityItem> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row may still show an old header, so both visibility branches below set
			// the catalog state.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
		}
		TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
		TextView name = (TextView) convertView.findViewById(R.id.title);
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			catalog.setVisibility(View.VISIBLE);
			// section is a char code, so 'B' (66) becomes "B".
			catalog.setText(String.valueOf((char) section));
		} else {
			catalog.setVisibility(View.GONE);
		}
		name.setText(cities.get(position).getCityName());
		return convertView;
	}

	/**
	 * 某字母第一次出现的位置，没有该字母时返回-1
	 */
	@Override
	public int getPositionForSection(int section) {
		// This scans from the top on every call, so each getView costs time linear in the list
		// size. Lowercase input works, because section 'b' is compared as 'B'.
		for (int i = 0; i < getCount(); i++) {
			if (getSectionForPosition(i) == Character.toUpperCase(section)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 该行全拼的首字母（大写）
	 */
	@Override
	public int getSectionForPosition(int position) {
		String sort = cities.get(position).getAllNameSort();
		// A null or empty sort string goes to section '#'. For example, "beijing" gives 'B'.
		return sort == null || sort.length() == 0 ? '#' : Character.toUpperCase(sort.charAt(0));
	}

	@Override
	public Object[] getSections() {
		// Returns the 26 letter strings; rows in '#' have no entry here.
		return SideBar.LETTERS;
	}
}
