/*
 * Wraps the Baidu LocationClient: the constructor registers this object as its listener,
 * startLocation starts the client, and the first non-null result stops it and is passed to the
 * callback in longitude, latitude, city code, city, district order.
 */
package com.dorvafen.vipcard.citylist;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位：取得一次定位结果后停止定位，并通知回调
 */
public class LocationHelper implements BDLocationListener {
	private LocationClient locationClient;
	private LocationCallback callback;

	public LocationHelper(Context context, LocationCallback callback) {
		this.callback = callback;
		locationClient = new LocationClient(context);
		locationClient.registerLocationListener(this);
	}

	public void startLocation() {
		locationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null result is ignored and the client keeps running.
		if (location == null) {
			return;
		}
		locationClient.stop();
		callback.onLocationReceived(location.getLongitude(), location.getLatitude(),
				location.getCityCode(), location.getCity(), location.getDistrict());
	}
}
