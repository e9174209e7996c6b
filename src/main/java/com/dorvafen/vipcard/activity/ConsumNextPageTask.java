package com.dorvafen.vipcard.activity;

class ConsumNextPageTask
  implements Runnable
{
  final VipCard_Consum_Activity activity;

  ConsumNextPageTask(VipCard_Consum_Activity activity)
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
