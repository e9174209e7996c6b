/*
 * Copies the city database shipped as a raw resource into the app's database folder once, so it
 * can be opened from a file path. The constructor fills the static DB_PATH, so an instance must be
 * built before checkDatabase or copyDatabase is used. copyDatabase skips the copy whenever the
 * target file already exists, so an existing file is never overwritten.
 */
package com.dorvafen.sortlistview;

import android.content.Context;

import com.dorvafen.vipcard.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把随应用发布的城市数据库（raw资源china_city）复制到数据库目录DB_PATH下的china_city.db
 */
public class CityDatabaseHelper {
	/**
	 * Static and public, so other classes can read the folder once any helper has been built; each
	 * new helper sets it again.
	 */
	public static String DB_PATH;
	private static final String DB_NAME = "china_city.db";
	private Context context;

	public CityDatabaseHelper(Context context) {
		this.context = context;
		// This is the parent of the path getDatabasePath gives for china_city.db, which is the
		// app's database folder.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent();
	}

	/**
	 * 数据库是否已经复制过
	 */
	public boolean checkDatabase() {
		return new File(DB_PATH, DB_NAME).exists();
	}

	/**
	 * 数据库不存在时从raw资源复制
	 */
	public void copyDatabase() {
		if (checkDatabase()) {
			return;
		}
		// The database folder may not exist yet on first launch; the result of mkdirs is not
		// checked.
		new File(DB_PATH).mkdirs();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getResources().openRawResource(R.raw.china_city);
			out = new FileOutputStream(new File(DB_PATH, DB_NAME));
			byte[] buffer = new byte[8192];
			int count;
			// Copies 8 KB chunks until read returns -1 at the end of the stream.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			// Failures are only printed, and the caller gets no signal.
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
