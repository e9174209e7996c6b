/*
 * Receives JPush broadcasts and logs each action with all its extras, but acts only when the user
 * taps a notification. It then reads a type field from the notification's JSON extras. If the
 * stored isLogin flag is true or unset, it opens the login screen; otherwise it opens the screen
 * for that type with the extras it needs. Every other action is only logged.
 */
package com.dorvafen.vipcard.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dorvafen.vipcard.activity.IntegralActivity;
import com.dorvafen.vipcard.activity.LoginActivity;
import com.dorvafen.vipcard.activity.MsgListActivity;
import com.dorvafen.vipcard.activity.OrderPayTypeActivity;
import com.dorvafen.vipcard.prefs.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle reads every extra, so the log shows all the keys the push carried.
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle, context));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // 注册ID广播不做处理
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
            // Custom fields the push sender attached, as a JSON string.
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String pushType = "";
            try {
                JSONObject json = new JSONObject(extra);
                // If the JSON cannot be parsed or has no type field, the exception is printed and
                // pushType stays empty, which matches none of the branches below.
                pushType = json.getString("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Because the default is true, a device that never stored the flag is also sent to
            // login.
            if (PreferenceHelper.getInstance(context).getBoolean("isLogin", true)) {
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // setFlags replaces all flags, so this second call decides them. NEW_TASK is
                // required to start an activity from a receiver's context, and CLEAR_TOP reuses an
                // open instance by closing the activities above it.
                intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentLogin);
            } else {
                // Types 1 to 3 open the message list, which receives every extra of the push.
                if ("1".equals(pushType) || "2".equals(pushType) || "3".equals(pushType)) {
                    Intent intentJPush = new Intent(context, MsgListActivity.class);
                    intentJPush.putExtras(bundle);
                    intentJPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentJPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentJPush);
                } else if ("4".equals(pushType) || "5".equals(pushType)) {
                    Intent intentJPush = new Intent(context, OrderPayTypeActivity.class);
                    intentJPush.putExtra("type", pushType);
                    // The notification's alert text is passed on as pay, together with the type
                    // and a remark of 0.
                    intentJPush.putExtra("pay", bundle.getString(JPushInterface.EXTRA_ALERT));
                    intentJPush.putExtra("remark", 0);
                    intentJPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentJPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentJPush);
                } else if ("6".equals(pushType)) {
                    // Type 6 opens the integral screen with all the push extras. Any other type
                    // opens nothing.
                    Intent intentJPush = new Intent(context, IntegralActivity.class);
                    intentJPush.putExtras(bundle);
                    intentJPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentJPush);
                }
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Whether JPush is now connected; false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 拼接所有的 intent extra 数据
    private static String printBundle(Bundle bundle, Context context) {
        StringBuilder sb = new StringBuilder();
        // The notification ID is stored as an int and the connection change as a boolean, so they
        // are read with their own getters. getString returns null for a key that holds another
        // type.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
