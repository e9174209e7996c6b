/*
 * Full-screen popup that lets the user view the stored large avatar or replace it from the gallery
 * or the camera. Its two buttons change meaning with step: in step 1 they offer change and view,
 * and in step 2 gallery and camera, while the listener classes in this package read and write step
 * and the views held here. A gallery pick (request 12) or a camera shot (request 1) is sent to the
 * system crop (request 3). The crop result is shown rounded in the caller's ImageView, written as
 * a JPEG to external storage, uploaded, and kept Base64-encoded in preferences. A successful
 * upload then triggers a second request that carries the returned image url.
 */
package com.dorvafen.vipcard.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.activity.MainActivity;
import com.dorvafen.vipcard.api.ApiParams;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class AvatarPickerPopup extends PopupWindow {
    /**
     * Must be a MainActivity: requests are started and toasts are shown through that cast, here
     * and in the callback classes that read this package-private field.
     */
    Context context;
    private View contentView;
    private Button btnFirst, btnSecond, btnCancel;
    private ImageView avatarView;
    /**
     * Filled and shown by CameraClickListener in step 1, and hidden again by dismiss.
     */
    ImageView bigAvatarView;
    int step; // 1 - initial menu, 2 - after the first button was clicked
    /**
     * Hidden while the big avatar is showing and made visible again by dismiss.
     */
    LinearLayout avatarLayout;
    private String saveDirectory;
    private String savedFilePath;

    private RelativeLayout pickerRoot;
    private LinearLayout overlayLayout;

    private Time captureTime;
    /**
     * Camera output file name; it is also saved under str_datePic so the camera result can find
     * the file again.
     */
    private String photoFileName;
    private Uri imageUri = null;
    /**
     * Bitmap returned by the crop, before rounding; it is the image that is saved, uploaded and
     * stored as big_hand.
     */
    private Bitmap fullImage = null;
    /**
     * launchPicker creates this directory if it is missing, and handleActivityResult rebuilds the
     * photo path from it.
     */
    private String cameraDirectory = Environment.getExternalStorageDirectory() + "/vipcard/Camera/";

    /**
     * The listeners only check fragmentManager for null, and a null value stops them from
     * launching the gallery or the camera.
     */
    public AvatarPickerPopup(Context context,
                             final FragmentManager fragmentManager, ImageView avatarView, int step) {

        super(context);

        this.context = context;
        this.avatarView = avatarView;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.avatar_picker_popup, null);
        this.setContentView(contentView);

        this.step = step;
        pickerRoot = (RelativeLayout) contentView.findViewById(R.id.picker_root);
        /** 设置这个使得PopupWindow里监听到物理返回键事件（包括虚拟的） */
        contentView.setFocusableInTouchMode(true);
        contentView.setFocusable(true);

        btnFirst = (Button) contentView.findViewById(R.id.PickImageFirstLabel);
        btnSecond = (Button) contentView.findViewById(R.id.PickImageSecondLabel);
        btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
        bigAvatarView = (ImageView) contentView.findViewById(R.id.big_avatar);
        avatarLayout = (LinearLayout) contentView.findViewById(R.id.avatar_layout);

        overlayLayout = (LinearLayout) contentView.findViewById(R.id.popup_overlay_layout);
        // The overlay color dims everything behind the menu while the popup is open.
        overlayLayout.setVisibility(View.VISIBLE);
        overlayLayout.setBackgroundColor(context.getResources().getColor(R.color.overlay));

        // Sets the labels for the starting step; any step other than 1 or 2 keeps the labels from
        // the layout.
        updateButtonLabels(step);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the content view gets key events; touches outside do not close the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);

        // add click listener
        btnFirst.setOnClickListener(new AvatarStepClickListener(this, fragmentManager));

        // All the listeners share this popup and read its step, so this button's action depends on
        // whether the first button has already moved the popup to step 2.
        btnSecond.setOnClickListener(new CameraClickListener(this, context, fragmentManager));

        btnCancel.setOnClickListener(new DismissClickListener(this));

        bigAvatarView.setOnClickListener(new BigAvatarClickListener(this));

        // The key listener only logs and returns false, so back presses are still handled as
        // usual.
        contentView.setOnKeyListener(new BigAvatarKeyListener(this));

    }

    /**
     * Any value other than 1 or 2 leaves the button texts unchanged.
     */
    void updateButtonLabels(int step) {
        if (step == 1) {
            btnFirst.setText(R.string.less_change_avatar);
            btnSecond.setText(R.string.less_view_avatar);
        } else if (step == 2) {
            btnFirst.setText(R.string.less_take_phone);
            btnSecond.setText(R.string.less_take_photo);
        }
    }


    /**
     * @param source - 1, select photo; 2, take photo
     */
    final void launchPicker(final int source) {
        // The request codes must match handleActivityResult: 12 for the gallery and 1 for the
        // camera. Any other source does nothing.
        if (source == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // request code 12: gallery image
            ((MainActivity) context).startActivityForResult(intent, 12);
        } else if (source == 2) {
            captureTime = new Time("GMT+8");
            captureTime.setToNow();
            photoFileName = "" + (captureTime.year + (captureTime.month + 1) + captureTime.monthDay + captureTime.hour + captureTime.minute + captureTime.second) + ".jpg";
            // Stored so the camera result handler can read the name back; the field is only its
            // fallback.
            PreferenceHelper.getInstance(context).putString("str_datePic", photoFileName);

            File cameraFile = new File(cameraDirectory);
            // The directory must exist before the camera app writes the EXTRA_OUTPUT file into it.
            if (!cameraFile.exists()) {
                cameraFile.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the photo to this file, which is why request 1
            // rebuilds the path instead of reading the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraDirectory,
                    photoFileName)));
            // request code 1: camera image
            ((MainActivity) context).startActivityForResult(intent, 1);
            Log.e("--------启动相机----", "---------启动相机---------");
        }
    }
    /**
     * 保存图片并且上传至服务器
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Dialog", "onActivityResult--request:" + requestCode + "result:" + resultCode);
        // Canceled results are ignored, and result codes other than RESULT_OK pass through doing
        // nothing.
        if (resultCode != Activity.RESULT_CANCELED) {
            MainActivity activity = (MainActivity) context;
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1) {
                    Log.e("----启动相机回调------", "---------启动相机回调-------");
                    // The persisted name comes first; the field value is used only if the key is
                    // missing.
                    photoFileName = PreferenceHelper.getInstance(context).getString(
                            "str_datePic", photoFileName);
                    imageUri = Uri.fromFile(new File(cameraDirectory + photoFileName));
                    // Both the camera and gallery paths end in startCrop, whose result comes back
                    // here as request 3.
                    startCrop(imageUri);
                }
                if (requestCode == 12) {

                    imageUri = data.getData();
                    startCrop(data.getData());

                }
                if (requestCode == 3 && data != null) {
                    Bundle extras = data.getExtras();
                    // The bitmap is in the extras because startCrop asks for return-data instead
                    // of an output file.
                    fullImage = extras.getParcelable("data");
                    String userId = PreferenceHelper.getInstance((MainActivity) context).getString("userId", "");
                    // Built from the userId and the current millis, so user u7 at 123 ms gives
                    // u7123.jpg.
                    String imageName = userId + System.currentTimeMillis() + ".jpg";
                    Bitmap roundedImage = RoundImageView.toRoundCorner(fullImage, 20);
                    // Nothing is shown, saved or stored unless rounding produced a bitmap.
                    if (roundedImage != null) {
                        Log.e("-----处理结果----", "-----处理结果-------");
                        avatarView.setImageBitmap(roundedImage);
                        // Saves the unrounded crop and starts its upload; the reply arrives later
                        // in AvatarUploadCallback.
                        saveBitmap(fullImage, imageName);

                        ByteArrayOutputStream roundedStream = new ByteArrayOutputStream();
                        roundedImage.compress(Bitmap.CompressFormat.PNG, 100, roundedStream);
                        byte[] roundedBytes = roundedStream.toByteArray();

                        ByteArrayOutputStream fullStream = new ByteArrayOutputStream();
                        fullImage.compress(Bitmap.CompressFormat.PNG, 100, fullStream);
                        byte[] fullBytes = fullStream.toByteArray();

                        // bitmap holds the rounded PNG and big_hand the unrounded one, both
                        // Base64; CameraClickListener decodes big_hand for the step 1 view.
                        PreferenceHelper.getInstance(context).putString("bitmap",
                                Base64.encodeToString(roundedBytes, Base64.DEFAULT));
                        PreferenceHelper.getInstance(context).putString("big_hand",
                                Base64.encodeToString(fullBytes, Base64.DEFAULT));

                    }

                }
            }
        }
    }

    /**
     * 启动系统裁剪，结果以请求码3返回
     *
     * @param picUri
     */
    public void startCrop(Uri picUri) {
        // The crop is square, 200 by 200 pixels, and returns its bitmap without touching the source.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(picUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        ((MainActivity) context).startActivityForResult(intent, 3);
        Log.e("----裁剪图片跳转-------", "------裁剪图片------");

    }

    /**
     * 保存bitmap为jpg格式并上传
     *
     * @param bitmap
     * @param fileName
     */
    private void saveBitmap(Bitmap bitmap, String fileName) {
        // A null bitmap only shows a toast; nothing is written or uploaded.
        if (bitmap != null) {
            saveDirectory = Environment.getExternalStorageDirectory() + "/ypt/vipcard/";
            File directory = new File(saveDirectory);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // Same-named files are replaced, since the stream opens with append set to false.
            savedFilePath = directory + "/" + fileName;

            File imgFile = new File(savedFilePath);
            try {
                imgFile.createNewFile();
                BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(
                        imgFile, false));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
                Log.e("---一次保存--路径-", "imageFile=" + imgFile);
                // The upload starts only after the stream is closed, so the posted file is
                // complete. An exception before this point skips the upload and is only printed.
                uploadImage(imgFile);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ToastUtil.showShort((MainActivity) context, ((MainActivity) context).getResources().getString(R.string.less_loading));

        }

    }

    /**
     * 上传头像文件
     *
     * @param pngFile
     */
    private void uploadImage(File pngFile) {
        // Posts the file as form field image to the upload endpoint. AvatarUploadCallback handles
        // the reply and, on success, calls uploadAvatarUrl.
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams params = new AjaxParams();
        try {
            params.put("image", pngFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        finalHttp.post(ApiParams.baseUrl() + "upload/uploadImg", params,
                new AvatarUploadCallback(this));

    }

    /**
     * 提交上传后的头像地址
     *
     * @param imageUrl
     */
    void uploadAvatarUrl(String imageUrl) {
        // Second request: sends the url returned by the upload through MainActivity.postRequest,
        // and AvatarUrlCallback toasts the server's msg.
        Log.e("-----头像二次上传----", "-----" + imageUrl);
        ((MainActivity) context).postRequest(ApiParams.saveHeadImage(imageUrl), true, new AvatarUrlCallback(this));

    }

    /**
     * Closes the popup and resets its views, so the next showing starts from the menu rather than
     * the big avatar.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        overlayLayout.setVisibility(View.GONE);
        bigAvatarView.setVisibility(View.GONE);
        avatarLayout.setVisibility(View.VISIBLE);
    }
}
