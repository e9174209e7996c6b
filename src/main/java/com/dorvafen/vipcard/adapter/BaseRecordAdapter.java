/*
 * Generic list adapter that turns two input lists into Record rows once, in the constructor,
 * through RecordMapper, and leaves the drawing of each row to the subclass's bindView. records is
 * assigned only in the constructor, so a different set of rows needs a new adapter. The list view
 * and inflater are kept for subclasses to use while binding.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvafen.vipcard.domain.Record;
import com.dorvafen.vipcard.utils.RecordMapper;
import com.dorvafen.vipcard.widget.ZrcListView;

import java.util.List;

/**
 * Base for record lists. Rows are Record objects built from two input lists, and subclasses draw
 * each row.
 */
public abstract class BaseRecordAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<Record> records;
	protected LayoutInflater inflater;
	/**
	 * Not used by this class; kept for subclasses.
	 */
	protected ZrcListView listView;

	@SuppressWarnings("unchecked")
	public BaseRecordAdapter(List<T> targetList, ZrcListView listView,Context context,List<T> sourceList) throws IllegalAccessException {
		super(); 
		this.context = context;
		// RecordMapper builds the rows from both lists. Its IllegalAccessException passes through
		// to the caller.
		records = RecordMapper.buildRecords(targetList,sourceList);
		inflater = LayoutInflater.from(context);
		this.listView=listView;
	}

	@Override
	public int getCount() {
		// A null records list counts as empty.
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Record, so callers that need the row must read records.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// position is below getCount, so it indexes records directly.
		return bindView(records.get(position), position, convertView, parent);
	}

	/**
	 * Subclasses create or reuse convertView for the given record and return it.
	 */
	public abstract View bindView(Record record, int position, View convertView, ViewGroup parent);
}
