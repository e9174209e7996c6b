/*
 * Passes the list's load-more event straight to VipCard_Recharge_Activity.loadMore; it keeps no
 * state of its own.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Forwards the list's second action, load more, to the activity.
 */
class RechargeLoadMoreListener
  implements ActionListener
{
  final VipCard_Recharge_Activity activity;

  RechargeLoadMoreListener(VipCard_Recharge_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAction()
  {
    this.activity.loadMore();
  }
}
