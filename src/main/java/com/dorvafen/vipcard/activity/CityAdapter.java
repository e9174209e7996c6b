/*
 * Supplies a list or grid with one row per entry of a city name array, each row a text view
 * inflated from the hotcity layout. Rows are recycled through a view holder kept in the row's tag,
 * and tapping a row's text hands that position to a click listener that returns the chosen city to
 * the owning activity.
 */
package com.dorvafen.vipcard.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvafen.vipcard.R;

class CityAdapter extends BaseAdapter
{
  /**
   * Read by the click listener to set the activity's result and finish it.
   */
  final CityActivity activity;
  private Context context;
  String[] cityNames;

  public CityAdapter(CityActivity activity, Context context, String[] cityNames)
  {
    this.activity = activity;
    this.context = context;
    this.cityNames = cityNames;
  }

  @Override
  public int getCount()
  {
    return this.cityNames.length;
  }

  @Override
  public Object getItem(int position)
  {
    return this.cityNames[position];
  }

  @Override
  public long getItemId(int position)
  {
    // The id is simply the row position.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CityViewHolder holder;
    if (convertView == null)
    {
      holder = new CityViewHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.hotcity, null);
      holder.nameView = ((TextView)convertView.findViewById(R.id.city));
      convertView.setTag(holder);
    }
    else
    {
      holder = (CityViewHolder)convertView.getTag();
    }
    holder.nameView.setText(this.cityNames[position]);
    // A new listener is set on every bind because a recycled row may now show a different
    // position.
    holder.nameView.setOnClickListener(new CityClickListener(this, position));
    return convertView;
  }
}
