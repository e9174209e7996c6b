/*
 * Sets pageIndex back to 0, the counter WithdrawNextPageTask advances, then requests the records
 * again.
 */
package com.dorvafen.vipcard.activity;

class WithdrawResetPageTask
  implements Runnable
{
  final VipCard_Widtdraw_Activity activity;

  WithdrawResetPageTask(VipCard_Widtdraw_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.pageIndex = 0;
    this.activity.requestRecords();
  }
}
