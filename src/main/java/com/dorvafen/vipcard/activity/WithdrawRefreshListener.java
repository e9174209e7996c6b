/*
 * Passes the list's refresh event straight to VipCard_Widtdraw_Activity.refresh; it keeps no state
 * of its own.
 */
package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Forwards the list's first action, a refresh, to the activity.
 */
class WithdrawRefreshListener
  implements ActionListener
{
  final VipCard_Widtdraw_Activity activity;

  WithdrawRefreshListener(VipCard_Widtdraw_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAction()
  {
    this.activity.refresh();
  }
}
