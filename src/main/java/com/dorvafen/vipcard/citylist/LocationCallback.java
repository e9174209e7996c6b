package com.dorvafen.vipcard.citylist;

/**
 * 定位结果回调
 */
public interface LocationCallback {

	/**
	 * One location fix. Longitude comes before latitude. cityCode is Baidu's city code (for
	 * example "131" for Beijing), which MainActivity keeps as its district code.
	 */
	void onLocationReceived(double longitude, double latitude, String cityCode, String city, String district);
}
