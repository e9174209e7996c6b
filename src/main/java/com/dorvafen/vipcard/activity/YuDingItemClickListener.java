/*
 * Opens the detail screen for a clicked merchant row and expects a result back under request code
 * 99.
 */
package com.dorvafen.vipcard.activity;

import android.content.Intent;
import android.view.View;

import com.dorvafen.vipcard.widget.ZrcItemClickListener;
import com.dorvafen.vipcard.widget.ZrcListView;

class YuDingItemClickListener
implements ZrcItemClickListener
{
final YuDingRecordActivity activity;

YuDingItemClickListener(YuDingRecordActivity activity)
{
  this.activity = activity;
}

@Override
public void onItemClick(ZrcListView listView, View view, int position, long id)
{
  // position is used as a direct index into merchants, so it must lie within that list.
  Intent intent = new Intent(this.activity, YuDingRecordDetailActivity.class);
  // The clicked merchant is passed under "orderdetail".
  intent.putExtra("orderdetail", activity.merchants.get(position));
  activity.startActivityForResult(intent, 99);
}
}
