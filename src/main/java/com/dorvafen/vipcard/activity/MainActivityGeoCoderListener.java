/*
 * Receives the forward geocoding result for a chosen city. On success it asks MainActivity for the
 * city code, passing longitude then latitude as strings. Reverse geocoding results are ignored.
 */
package com.dorvafen.vipcard.activity;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorvafen.vipcard.utils.ToastUtil;

class MainActivityGeoCoderListener implements OnGetGeoCoderResultListener {
    final MainActivity activity;

    MainActivityGeoCoderListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A null result, any error code, or a missing location all count as failure. Each case
        // shows one toast and ends the search.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR || geoCodeResult.getLocation() == null) {
            ToastUtil.showShort(activity, "获取选择城市信息失败");
            if (activity.geoCoder != null) {
                activity.geoCoder.destroy();
            }
            return;
        }
        // Longitude comes first in this call. The geocoder is destroyed only after the coordinates
        // have been read.
        activity.requestCityCode(String.valueOf(geoCodeResult.getLocation().longitude), String.valueOf(geoCodeResult.getLocation().latitude));
        if (activity.geoCoder != null) {
            activity.geoCoder.destroy();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }
}
