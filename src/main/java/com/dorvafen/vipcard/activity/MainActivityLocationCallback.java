/*
 * Reads the location service's reply and pushes the resulting city code into MainActivity. It then
 * refreshes the category list and tells the home fragment about the city. Parse and network errors
 * are each reported with a toast posted to the UI thread.
 */
package com.dorvafen.vipcard.activity;

import android.util.Log;

import com.dorvafen.vipcard.api.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http请求定位回调
 */
class MainActivityLocationCallback extends HttpCallback<Object> {
	final MainActivity activity;

	MainActivityLocationCallback(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		try {
			JSONObject jsonObject = new JSONObject(t.toString());
			// The status check ignores case. Any other status leaves the activity untouched and
			// shows no message.
			if ("ok".equalsIgnoreCase(jsonObject.getString("status"))) {
				JSONObject result = jsonObject.getJSONObject("result");
				JSONObject location = result.getJSONObject("location");
				String longitude = location.getString("lng");
				String latitude = location.getString("lat");
				String cityCode = result.getString("cityCode");
				Log.e("获取到的信息", "经度：" + longitude + "```纬度：" + latitude
						+ "```城市编码：" + cityCode);
				// The parsed longitude and latitude are only logged. Only the city code is stored.
				activity.district = cityCode;
				if (activity.categoryFragment != null)
					activity.categoryFragment.refreshList();
				if (activity.homeFragment != null) {
					// The home fragment gets the activity's stored coordinates together with the
					// new code.
					activity.homeFragment.onCitySelected(activity.latitude, activity.longitude, cityCode);
				}
			}
		} catch (JSONException e) {
			activity.runOnUiThread(new CityInfoErrorToast(this));

		}

	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {

		super.onFailure(t, errorNo, strMsg);
		activity.runOnUiThread(new CityListErrorToast(this));

	}
}
