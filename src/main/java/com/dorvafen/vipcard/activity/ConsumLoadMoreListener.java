/*
 * Passes the list's load-more event straight to VipCard_Consum_Activity.loadMore; it keeps no
 * state of its own.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Forwards the list's second action, load more, to the activity.
 */
class ConsumLoadMoreListener
  implements ActionListener
{
  final VipCard_Consum_Activity activity;

  ConsumLoadMoreListener(VipCard_Consum_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAction()
  {
    this.activity.loadMore();
  }
}
