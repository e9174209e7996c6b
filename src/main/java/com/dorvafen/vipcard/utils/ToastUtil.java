/*
 * Shows a short or long toast with the given text, and does nothing when the context is null.
 */
package com.dorvafen.vipcard.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	
	public static void showShort(Context context, CharSequence msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void showLong(Context context, CharSequence msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}

}
