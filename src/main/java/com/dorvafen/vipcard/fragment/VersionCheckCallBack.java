/*
 * Handles the version-check response for MyFragment. On status "0" with request type 1, it shows
 * an UpdateDialog listing the description and version unless the isDownloading preference is set,
 * and links confirmation to UpdateConfirmListener. Other request types do nothing on success. Any
 * other status, any exception while handling the response, and network failures are sent to the
 * fragment's handler as messages.
 */
package com.dorvafen.vipcard.fragment;

import android.os.Message;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.dialog.UpdateDialog;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.ToastUtil;

/**
 * 检测版本更新回调
 */
class VersionCheckCallBack extends AjaxCallBack<Object> {

    final MyFragment fragment;

    VersionCheckCallBack(MyFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    private final int requestType;


    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(Object o) {
        super.onSuccess(o);
        Logger.logDebug("成功", o.toString());
        try {
            JSONObject result = new JSONObject(o.toString());
            Object code = result.get("resultStatus");
            if ("0".equals(code)) {
                //成功加载数据
                // 1 为检查更新请求
                if (requestType == 1) {
                    // The flag is checked again here, as well as at the menu tap, so a download
                    // that began while this request was in flight still blocks a second dialog.
                    boolean isDownloading = PreferenceHelper.getInstance(fragment.getActivity()).getBoolean("isDownloading", false);
                    if (!isDownloading) {
                        String desc = result.getString("desc");
                        String version = result.getString("version");
                        ArrayList<String> descs = new ArrayList<String>();
                        // Each comma-separated part of desc becomes one dialog line, so "a,b"
                        // gives two lines; split drops empty parts at the end.
                        String[] descParts = desc.split(",");
                        if (descParts != null && descParts.length > 0) {
                            for (int i = 0; i < descParts.length; i++) {
                                descs.add(descParts[i]);
                            }
                        }
                        UpdateDialog updateDialog = new UpdateDialog(fragment.getActivity(), R.style.dialog_style, descs, version);
                        updateDialog.show();
                        // The listener keeps the whole result, so url is read only when the user
                        // confirms.
                        updateDialog.setConfirmListener(new UpdateConfirmListener(this, result));
                    } else {
                        ToastUtil.showShort(fragment.getActivity(), "正在更新");
                    }
                }
            } else {
                //错误
                // Server errors reach the handler as what -1 with the message text, exceptions as
                // what 2, network failures as what 1.
                Message message = new Message();
                message.what = -1;
                message.obj = result.getString("msg") + "";
                fragment.handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.hasMessages(2);
            Message errorMessage = new Message();
            errorMessage.what = 2;
            errorMessage.obj = e.toString();
            fragment.handler.sendMessage(errorMessage);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Message failMessage = new Message();
        // t is dereferenced here, so every failure must come with a throwable.
        failMessage.obj = t.toString();
        failMessage.what = 1;
        fragment.handler.sendMessage(failMessage);
    }


}
