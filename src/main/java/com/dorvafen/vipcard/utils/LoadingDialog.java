/*
 * Shows a loading dialog whose image runs a frame animation, and keeps it in one static field so
 * dismissLoading can close it from anywhere.
 */
package com.dorvafen.vipcard.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.dorvafen.vipcard.R;

/**
 * 使用loading动画图片的加载框
 *
 */
public class LoadingDialog {

	static Dialog dialog;

	public static void showLoading(Context context){
		dialog=new Dialog(context,R.style.loaddialog);
		dialog.setContentView(R.layout.view_load);
		dialog.setCanceledOnTouchOutside(false);
		// The view_load layout's loadingimg view must hold an AnimationDrawable, or the cast below
		// throws.
		ImageView imageView=(ImageView)dialog.findViewById(R.id.loadingimg);
		AnimationDrawable animationDrawable = (AnimationDrawable)imageView.getDrawable();
		animationDrawable.start();
		dialog.show();
	}

	public static void dismissLoading(){
		// Nothing happens when no dialog was shown or it is already hidden.
		if(dialog!=null){
			if(dialog.isShowing()){
				dialog.dismiss();
				dialog=null;
			}
		}
	}
}
