/*
 * Runs a new merchant search from the first page: pageIndex is reset to 0 before the keyword and
 * index are requested.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.view.SearchSubmitListener;

class YuDingSearchListener
  implements SearchSubmitListener
{
  final YuDingRecordActivity activity;

  YuDingSearchListener(YuDingRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSearch(String keyword)
  {
    this.activity.pageIndex=0;
	this.activity.requestMerchants(keyword, this.activity.pageIndex);
  }
}
