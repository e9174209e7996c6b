package com.dorvafen.vipcard.activity;

class WithdrawNextPageTask
  implements Runnable
{
  final VipCard_Widtdraw_Activity activity;

  WithdrawNextPageTask(VipCard_Widtdraw_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // pageIndex is advanced first. It is requested only while it stays below totalCount;
    // otherwise load more stops.
    this.activity.pageIndex++;
    if (this.activity.pageIndex < this.activity.totalCount)
    {
      this.activity.requestRecords();
      return;
    }
    this.activity.listView.stopLoadMore();
  }
}
