/*
 * Handles the consumption record list response. With status "0" it stores the total and hands the
 * JSON to the activity; otherwise it reports through the activity's handler. Every report reuses
 * the single Message given at construction: what -1 carries the server msg, and what 1 carries a
 * parse or network error.
 */
package com.dorvafen.vipcard.activity;

import android.os.Message;

import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ConsumListCallBack extends AjaxCallBack<Object>
{
  final VipCard_Consum_Activity activity;
  private final Message message;
  
  ConsumListCallBack(VipCard_Consum_Activity activity, Message message)
  {
    this.activity = activity;
    this.message = message;
  }

  public void onLoading(long count, long current)
  {
    super.onLoading(count, current);
  }

  public void onSuccess(Object t)
  {
    super.onSuccess(t);
    Logger.logErrorTagged("成功", t.toString());
    try
    {
      JSONObject jsonObject = new JSONObject(t.toString());
      // The status must be the JSON string "0". A numeric 0 or any other value takes the else
      // branch, and a missing key throws into the catch.
      if ("0".equals(jsonObject.get("resultStatus")))
      {
        activity.totalCount=jsonObject.getInt("total");
        activity.onRecordsLoaded(jsonObject);
      }
      else
      {
        ToastUtil.showShort(activity, jsonObject.getString("msg")+"");
        this.message.what = -1;
        this.message.obj = (jsonObject.getString("msg") + "");
        this.activity.handler.sendMessage(this.message);
      }
    } catch (JSONException e) {
      this.activity.handler.hasMessages(2);
      this.message.what = 1;
      this.message.obj = e.toString();
      this.activity.handler.sendMessage(this.message);
    }
  }

  public void onFailure(Throwable t, int errorNo, String strMsg)
  {
    super.onFailure(t, errorNo, strMsg);
    this.message.obj = t.toString();
    this.message.what = 1;
    this.activity.handler.sendMessage(this.message);
  }
}
