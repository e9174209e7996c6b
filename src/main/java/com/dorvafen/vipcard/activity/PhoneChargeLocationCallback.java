package com.dorvafen.vipcard.activity;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the number's location from the reply into locationView. On an error status or a failed
 * request the tab shows "未知".
 */
class PhoneChargeLocationCallback extends AjaxCallBack<Object> {

    final PhoneChargeActivity activity;

    PhoneChargeLocationCallback(PhoneChargeActivity phoneChargeActivity) {
        super();
        activity = phoneChargeActivity;
    }

    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        JSONObject json;
        try {
            json = new JSONObject(obj.toString());
            Log.e("-----归属地---", obj.toString());
            if ("0".equals(json.getString("resultStatus"))) {
                String location = json.getString("msg");
                // Drops everything up to and including the first "|". For "a|b|c", location becomes
                // "b|c" and the tab shows "bc". With no "|", indexOf is -1 and location is unchanged.
                location = location.substring(location.indexOf("|") + 1, location.length());
                String locationText = location.replace("|", "");
                activity.locationView.setText(locationText);
                // Takes the part after the next "|", so "b|c" gives "c". If there is no further
                // "|", all of location is used.
                activity.carrierName = location.substring(location.indexOf("|") + 1, location.length());
                // The options are refreshed only on status "0".
                activity.refreshOptions();
            } else {
                activity.locationView.setText("未知");
                // The GBK/UTF-8 re-decode affects only the log text. JSON errors are only printed,
                // and the tab is left unchanged.
                Log.e("-----归属地---！0时", new String(json.getString(
                        "msg").getBytes("GBK"), "UTF-8"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        activity.locationView.setText("未知");
    }
}
