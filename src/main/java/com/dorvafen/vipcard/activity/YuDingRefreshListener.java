/*
 * Passes the list's refresh event straight to YuDingRecordActivity.refreshData; it keeps no state
 * of its own.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Forwards the list's first action, a refresh, to the activity.
 */
class YuDingRefreshListener
  implements ActionListener
{
  final YuDingRecordActivity activity;

  YuDingRefreshListener(YuDingRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAction()
  {
    this.activity.refreshData();
  }
}
