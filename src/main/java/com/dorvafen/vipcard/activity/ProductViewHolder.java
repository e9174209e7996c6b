/*
 * Holds the name and price text views of one recycled product row.
 */
package com.dorvafen.vipcard.activity;

import android.widget.TextView;

class ProductViewHolder
{
  TextView nameView;
  TextView priceView;
  final ProductAdapter adapter;

  ProductViewHolder(ProductAdapter adapter)
  {
    this.adapter = adapter;
  }
}
