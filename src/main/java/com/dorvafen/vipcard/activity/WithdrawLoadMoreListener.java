/*
 * Passes the list's load-more event straight to VipCard_Widtdraw_Activity.loadMore; it keeps no
 * state of its own.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Forwards the list's second action, load more, to the activity.
 */
class WithdrawLoadMoreListener
  implements ActionListener
{
  final VipCard_Widtdraw_Activity activity;

  WithdrawLoadMoreListener(VipCard_Widtdraw_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAction()
  {
    this.activity.loadMore();
  }
}
