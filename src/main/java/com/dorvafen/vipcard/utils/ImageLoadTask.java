/*
 * Downloads an image from a URL on a background thread and, back on the UI thread, shows it
 * rounded and cached through ImageCacheUtils. When the download yields no bitmap, the view gets
 * the default head drawable instead. The URL is the first argument given to execute.
 */
package com.dorvafen.vipcard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dorvafen.vipcard.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoadTask extends AsyncTask {
	private ImageLoadCallback listener;
	private ImageView imageView;
	private Context context;

	@Override
	protected Object doInBackground(Object... params) {
		// params[0] must be a String; any other type throws ClassCastException on the worker
		// thread.
		return downloadBitmap((String) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}
	
	public ImageLoadTask(Context context, ImageView imageView, ImageLoadCallback listener){
		this.listener = listener;
		this.imageView = imageView;
		this.context = context;
	}
	
	protected Bitmap downloadBitmap(String... params) {
		URL myFileUrl = null;
		// Any failure, whether a bad URL, a connection error or an I/O error, is printed and
		// leaves this null, which showBitmap turns into the default image.
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(params[0]);
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
				conn.disconnect();
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return bitmap;
	}	
	
	protected void showBitmap(Bitmap bitmap){
		super.onPostExecute(bitmap);
		if (bitmap!=null) {
			// Cached under the key "bitmap", so loadBitmapFromCache with that key later returns
			// this rounded avatar.
			ImageCacheUtils.showRoundedBitmap(context, imageView, bitmap, "bitmap");
		} else {
			// Sets the background rather than the image, so a bitmap already in the view still
			// draws over it.
			imageView.setBackgroundResource(R.drawable.head);
		}
	}
}
