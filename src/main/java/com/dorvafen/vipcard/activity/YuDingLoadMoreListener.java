/*
 * Passes the list's load-more event straight to YuDingRecordActivity.loadMoreData; it keeps no
 * state of its own.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Forwards the list's second action, load more, to the activity.
 */
class YuDingLoadMoreListener
  implements ActionListener
{
  final YuDingRecordActivity activity;

  YuDingLoadMoreListener(YuDingRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAction()
  {
    this.activity.loadMoreData();
  }
}
