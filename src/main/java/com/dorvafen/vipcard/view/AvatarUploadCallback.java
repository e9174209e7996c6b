/*
 * Handles the reply to the avatar file upload. The body is parsed as JSON: resultStatus "-1" shows
 * the server msg as a toast, and any other status starts the url request through the popup and
 * stores imgurl, with a fixed host in front, under position in preferences.
 */
package com.dorvafen.vipcard.view;

import android.util.Log;

import com.dorvafen.vipcard.activity.MainActivity;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头像文件上传成功返回调用
 */
class AvatarUploadCallback extends AjaxCallBack<Object> {
    final AvatarPickerPopup popup;
    AvatarUploadCallback(AvatarPickerPopup popup){
        this.popup = popup;
    }
    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        try {
            // If the text is not a JSON object or a key is missing, the error is only printed and
            // nothing is sent or stored.
            JSONObject json = new JSONObject(t.toString());
            String resultStatus = json.getString("resultStatus");
            if ("-1".equals(resultStatus)) {
                ToastUtil.showShort((MainActivity) popup.context, json.getString("msg"));
            } else {
                Log.e("---一次保存返回图像数据---", "=-------" + json.getString("imgurl"));
                popup.uploadAvatarUrl(json.getString("imgurl"));
                PreferenceHelper.getInstance((MainActivity) popup.context).putString(
                        "position", "http://images.example/" + json.getString("imgurl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // A failure is only logged; the avatar already shown and stored locally stays, but no url
        // is saved.
        Log.e("----保存图片问题----", "----Throwable----" + t + ",吗：");
    }
}
