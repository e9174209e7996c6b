/*
 * Reacts to each edit of the search text by hiding the hot city grid and location text, then
 * replacing the activity's list data with the cities that match the trimmed input as a prefix. The
 * before and during callbacks do nothing.
 */
package com.dorvafen.vipcard.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CityTextWatcher implements TextWatcher
{
  final CityActivity activity;

  CityTextWatcher(CityActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    this.activity.hotCityGrid.setVisibility(View.GONE);
    this.activity.locationText.setVisibility(View.GONE);
    this.activity.dataList = this.activity.queryCitiesByPrefix(editable.toString().trim());
    this.activity.cityAdapter.setData(this.activity.dataList);
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
