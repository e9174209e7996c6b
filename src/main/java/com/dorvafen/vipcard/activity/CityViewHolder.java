/*
 * Holds the city name text view of one recycled row.
 */
package com.dorvafen.vipcard.activity;

import android.widget.TextView;

class CityViewHolder
{
  TextView nameView;
  final CityAdapter adapter;

  CityViewHolder(CityAdapter adapter)
  {
    this.adapter = adapter;
  }
}
