/*
 * Shows an avatar with rounded corners and stores it in preferences as Base64 text of a PNG,
 * together with the unrounded original, so it can be read back with loadBitmapFromCache. Both
 * copies are written as PreferenceHelper string entries.
 */
package com.dorvafen.vipcard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.view.RoundImageView;

import java.io.ByteArrayOutputStream;

/**
 * 头像缓存工具类
 */
public class ImageCacheUtils {


    /**
     * 显示圆角处理后的图片，并缓存圆角图和原图
     */
    public static void showRoundedBitmap(Context context, ImageView imageView, Bitmap bitmap, String bitmapName) {

        // 图片圆角处理
        Bitmap roundedBitmap = RoundImageView.toRoundCorner(bitmap, 20.0f);

        // The view gets the rounded bitmap before either copy is encoded and saved.
        imageView.setImageBitmap(roundedBitmap);
        // 将Bitmap转换成byte数组
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument does not change the output.
        roundedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos); // 括号内参数可调整图片质量
        byte[] roundedBytes = bos.toByteArray();
        ByteArrayOutputStream originalBos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, originalBos); // 大图,不处理圆角
        byte[] originalBytes = originalBos.toByteArray();
        // The rounded copy goes under the caller's key, but the original always goes under the
        // fixed key big_hand, so each call replaces the previously stored original.
        PreferenceHelper.getInstance(context).putString(bitmapName, Base64.encodeToString(roundedBytes, Base64.DEFAULT));
        PreferenceHelper.getInstance(context).putString("big_hand", Base64.encodeToString(originalBytes, Base64.DEFAULT));
    }


    /**
     * 读取bitmap
     */

    public static Bitmap loadBitmapFromCache(Context context, String key) {
        String bitmapBase64 = PreferenceHelper.getInstance(context).getString(key, "");
        // When the key is absent, the default decodes to no bytes and BitmapFactory returns null,
        // so callers must expect a null bitmap.
        byte[] bitmapBytes = Base64.decode(bitmapBase64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
    }

}
