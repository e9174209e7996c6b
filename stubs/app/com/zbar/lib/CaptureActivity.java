/*
 * Plain stand-in for the zbar QR scanner (the camera is not rebuilt). The code it "scans" is the
 * one the intent starting it carries in the extra "scanning"; it hands that on as the "scanning"
 * broadcast that the app's scan receiver listens for, and closes.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("scanning");
        if (code != null) {
            sendBroadcast(new Intent("scanning").setPackage(getPackageName()).putExtra("scanning", code));
        }
        finish();
    }
}
