/*
 * Starts the APK download once the update dialog is confirmed. It reads the url field from the
 * version response that VersionCheckCallBack handed over and passes it to MyFragment.downloadApk.
 * A missing url prints the error and downloads nothing.
 */
package com.dorvafen.vipcard.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorvafen.vipcard.dialog.OnUpdateConfirmListener;

/**
 * 更新确定回调
 */
class UpdateConfirmListener implements OnUpdateConfirmListener {

    UpdateConfirmListener(VersionCheckCallBack versionCheckCallBack, JSONObject result) {
        this.callback = versionCheckCallBack;
        this.result = result;
    }

    private final JSONObject result;

    final VersionCheckCallBack callback;

    @Override
    public void onConfirm() {
        try {
            callback.fragment.downloadApk(result.getString("url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
