/*
 * Plain stand-in for the Baidu map SDK's GeoCoder (Baidu's geocoding service is not rebuilt).
 * The position of an address comes from the setting "baidu.geocode.<address>" ("latitude,longitude"),
 * which stands for the service's answer; an address with no setting is not found. The listener is
 * called on the main thread, as the SDK does.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        // The option's city is ignored here, unlike Baidu's geocoding, which looks the address up
        // within that city.
        String position = System.getProperty("baidu.geocode." + option.address);
        if (position == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            String[] parts = position.split(",");
            result.setLocation(new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
