package com.dorvafen.vipcard.activity;

import com.dorvafen.vipcard.widget.ActionListener;

/**
 * Forwards the list's second action, load more, to the activity.
 */
class ConsumSecondActionListener
  implements ActionListener
{
  final VipCard_Consum_Activity activity;

  ConsumSecondActionListener(VipCard_Consum_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAction()
  {
    this.activity.loadMore();
  }
}
