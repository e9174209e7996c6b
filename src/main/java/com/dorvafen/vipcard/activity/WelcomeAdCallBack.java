/*
 * Loads the welcome screen's ad image URLs and decides how the banner is built. loadBanners runs
 * when at least one URL arrived. setupBanner runs on every other outcome: a non-"0" status, a JSON
 * error or a network failure, each of which also shows an error.
 */
package com.dorvafen.vipcard.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorvafen.vipcard.api.HttpCallback;
import com.dorvafen.vipcard.api.Logger;

class WelcomeAdCallBack extends HttpCallback<Object>
{
  final WelcomeActivity activity;

  WelcomeAdCallBack(WelcomeActivity activity)
  {
    this.activity = activity;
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
      if ("0".equals(jsonObject.get("resultStatus")))
      {
        JSONArray results = jsonObject.getJSONArray("result");
        // Each result item must have an adurl. If one lacks it, the catch runs with the URLs added
        // so far still in imageUrls.
        for (int i = 0; i < results.length(); i++)
        {
          JSONObject item = results.getJSONObject(i);
          this.activity.imageUrls.add(item.getString("adurl"));
        }
        if (activity.imageUrls.size() > 0)
          activity.loadBanners();
        else
    	  activity.setupBanner();
      }
      else
      {
    	  activity.showError(jsonObject.getString("msg") + "");
    	  activity.setupBanner();
      }
    }
    catch (JSONException e)
    {
    	activity.showError(e.toString());
    	activity.setupBanner();
    }
  }

  public void onFailure(Throwable t, int errorNo, String strMsg)
  {
    super.onFailure(t, errorNo, strMsg);
    activity.showError(t.toString());
    activity.setupBanner();
  }
}
