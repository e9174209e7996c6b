/*
 * Sets page back to 0, the counter ConsumNextPageTask advances, then requests the records again.
 */
package com.dorvafen.vipcard.activity;

class ConsumResetPageTask
  implements Runnable
{
  final VipCard_Consum_Activity activity;

  ConsumResetPageTask(VipCard_Consum_Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.page = 0;
    this.activity.requestRecords();
  }
}
