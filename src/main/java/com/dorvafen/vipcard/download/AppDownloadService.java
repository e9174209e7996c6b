/*
 * Starts, pauses and resumes APK downloads according to the intent action. A start builds a
 * DownloadInfo, runs a new DownloadTask and stores it in DownloadTaskRegistry under a key taken
 * from the current time. Pause and resume find the task by that key, which the task's own
 * notification intents send back here.
 */
package com.dorvafen.vipcard.download;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.utils.StoragePaths;

/**
 * 下载的服务
 */
public class AppDownloadService extends Service {
	/**
	 * Returns null, so the service can only be started, never bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (intent != null) {
			String action = intent.getAction();
			// 开始下载
			if (action.equals("com.dorvafen.vipcard.DownApkAction")) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					String url = bundle.getString("url");
					String tempApkName = bundle.getString("tempApkName");
					try {
						if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(tempApkName)) {
							DownloadInfo info = new DownloadInfo();
							info.setUrl(url);
							info.setFileName(tempApkName);
							info.setSavePath(StoragePaths
									.getStoragePath(this));
							DownloadTask task = new DownloadTask(this);
							long apkKey = System.currentTimeMillis();
							task.setApkKey(apkKey);
							task.execute(info);
							// Registering after execute is still in time: onPostExecute, which
							// removes the entry, runs on this same main thread and cannot run
							// before this handler returns.
							DownloadTaskRegistry.getTasks().put(apkKey, task);
						}
					} catch (Exception e) {
						Logger.logErrorTagged("cuowu", e.getMessage().toString());
					}
				}
			// 暂停下载
			} else if (action.equals("com.dorvafen.vipcard.paseDownStromApkAction")) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					long apkKey = bundle.getLong("apkKey");
					// Bundle.getLong returns 0 when the extra is missing, so this check drops
					// intents without a key.
					if (apkKey > 0) {
						DownloadTask task = DownloadTaskRegistry.getTasks()
								.get(apkKey);
						if (task != null) {
							DownloadInfo info = task.getInfo();
							if (info != null) {
								// cancel(true) keeps AsyncTask from calling onPostExecute.
								// cancelDownload sets the flag that makes the read loop throw
								// CancelException, and it posts the paused notification.
								task.cancel(true);
								task.cancelDownload();
							}
						}
					}
				}
			// 继续下载
			} else if (action.equals("com.dorvafen.vipcard.goOnDownStromApkAction")) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					long apkKey = bundle.getLong("apkKey");
					if (apkKey > 0) {
						DownloadTask task = DownloadTaskRegistry.getTasks()
								.get(apkKey);
						if (task != null) {
							DownloadInfo info = task.getInfo();
							// A fresh task is needed because an AsyncTask runs only once. It
							// reuses the old DownloadInfo, and the temp file's length decides
							// where the Range request resumes.
							DownloadTask resumedTask = new DownloadTask(this);
							resumedTask.setApkKey(apkKey);
							resumedTask.execute(info);
							DownloadTaskRegistry.getTasks().put(apkKey, resumedTask);
						}
					}
				}
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
