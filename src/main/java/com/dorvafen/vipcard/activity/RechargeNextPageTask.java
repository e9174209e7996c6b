package com.dorvafen.vipcard.activity;

class RechargeNextPageTask
  implements Runnable
{
  final VipCard_Recharge_Activity activity;

  RechargeNextPageTask(VipCard_Recharge_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // The page is advanced first. It is requested only while it stays below totalCount.
    this.activity.page++;
    if (this.activity.page < this.activity.totalCount)
    {
      this.activity.requestRecords();
      return;
    }
    this.activity.listView.stopLoadMore();
  }
}
