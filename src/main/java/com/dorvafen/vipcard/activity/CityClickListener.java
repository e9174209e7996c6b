/*
 * Returns the tapped city to the caller with result code 99 and the name under the "city" extra,
 * then finishes the city activity.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.view.View;

class CityClickListener
  implements View.OnClickListener
{
  final CityAdapter adapter;
  private final int position;

  CityClickListener(CityAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    this.adapter.activity.setResult(99, new Intent().putExtra("city", this.adapter.cityNames[this.position]));
    this.adapter.activity.finish();
  }
}
