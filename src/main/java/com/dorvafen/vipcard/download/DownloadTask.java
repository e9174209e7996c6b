/*
 * Downloads one file over HTTP on a background thread, resuming from the length of an existing
 * temp file, and mirrors its state in a single status-bar notification. doInBackground runs
 * downloadWithRetry, which calls downloadFile again after network errors, and then renames the
 * finished .temp file to .apk. onPostExecute then reports the result and opens the package
 * installer. A cancelled flag is polled throughout the read loop and surfaces as CancelException.
 * Notification taps send pause and resume intents back to AppDownloadService with this task's
 * apkKey.
 */
package com.dorvafen.vipcard.download;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.api.Logger;
import com.dorvafen.vipcard.prefs.PreferenceHelper;
import com.dorvafen.vipcard.utils.CommonUtils;
import com.dorvafen.vipcard.utils.StoragePaths;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 软件下载，异步线程实现
 */
@SuppressLint("NewApi")
public class DownloadTask extends AsyncTask<DownloadInfo, Long, DownloadInfo> {
	
	private String tag = "SoftCodeLibraryDownAsyncTask";
	private boolean cancelled = false;
	private long bytesDownloaded = 0; 		
	private int retryCount = 0;			
	private long totalLength = 0;		
	
	private boolean downloading = false;	
	private int retryAttempts = 0;			
	private int maxRetries = 3;				
	
	private boolean silent = false;			

	private NotificationManager notificationManager;
	private DownloadInfo info;
	private Context context;
	/**
	 * Registry key from AppDownloadService; it goes into the pause and resume intents so the
	 * service can find this task.
	 */
	private long apkKey;
	
	public DownloadTask(Context context) {
		this.context = context;
	}

	public DownloadInfo getInfo() {
		return info;
	}

	public void setApkKey(long key) {
		this.apkKey=key;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	
	/**
	 * Returns the DownloadInfo on success and null on any failure or cancellation, and that result
	 * alone decides which branch onPostExecute takes. The isDownloading preference is set here and
	 * cleared in onPostExecute or onCancelled.
	 */
	@Override
	protected DownloadInfo doInBackground(DownloadInfo... infos) {
		if (cancelled) {
			Logger.logErrorTagged(tag,"doInBackground, getWebList has been canceled(before).");
			return null;
		}
		retryAttempts = 0;
		info = infos[0];
		downloading = true;
		PreferenceHelper.getInstance(context).putBoolean("isDownloading",true);
		try {
			showNotification(0,0);
			downloadWithRetry(info.getUrl(),info.getFileName());
			// Runs only after downloadWithRetry returns normally, so a partial file keeps its temp
			// name and can be resumed later.
			renameTempFile(info);
			return info;
		} catch (CancelException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(DownloadInfo result) {
		// Runs on the main thread only when the task was not cancelled. On success it drops the
		// task from the registry and starts the installer directly, besides posting the
		// tap-to-install notification. On null it posts paused when the network is down and failed
		// otherwise, and both of those resume through the same service action.
		downloading = false;
		PreferenceHelper.getInstance(context).putBoolean("isDownloading",false);
		if(result!=null){
			showNotification(3, 0);
			try {
				DownloadTaskRegistry.getTasks().remove(this.apkKey);
				File apkFile = new File(info.getSavePath());
				if(apkFile!=null&&apkFile.exists()){
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
					context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			boolean isNetWorkCon = CommonUtils.isNetworkAvailable(context);
			if(!isNetWorkCon){
				showNotification(1, 0);
			}else{
				showNotification(2, 0);
			}
		}
		
	};
	
	/**
	 * 将temp临时文件名改为apk文件名
	 * @param info
	 */
	public synchronized void renameTempFile(DownloadInfo info){
		try {
			String path = StoragePaths.getStoragePath(context);
			File file = new File(path+info.getFileName());
			if(file!=null&&file.exists()){
				if(file.length()>0){
					String apkPath=file.getPath();
					if(apkPath.endsWith(".temp")){
						// For example, a path ending in app.temp becomes app.apk. savePath changes
						// only when this branch runs, and an empty or missing file is left
						// untouched.
						apkPath = apkPath.substring(0, apkPath.lastIndexOf("."));
						apkPath+=".apk";
						file.renameTo(new File(apkPath));
						info.setSavePath(apkPath);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onProgressUpdate(Long... values) {
		if(values!=null){
			Long bytesDownloaded = values[0];
			if(bytesDownloaded!=null&&bytesDownloaded>0){
				// Float division gives the fraction done; for example, 2,500 of 5,000 bytes gives
				// 0.5 and a progress of 50.
				float current = (float)bytesDownloaded/totalLength;
				long currentProgress = (long) (current * 100);
				Logger.logErrorTagged(tag, "当前大小:" + bytesDownloaded + " 总大小:" + totalLength
						+ " 当前转换前进度:" + current + " 当前进度:" + currentProgress + "%");
				showNotification(0,currentProgress);
			}
		}
	}
	
	/**
	 * AsyncTask calls this after cancel(true), and cancelDownload also calls it directly. Either
	 * way the flag is set and the paused notification offers to resume.
	 */
	@Override
	protected void onCancelled() {
		downloading = false;
		PreferenceHelper.getInstance(context).putBoolean("isDownloading",false);
		cancelled = true;
		super.onCancelled();
		showNotification(1, 0);
	}

	public void cancelDownload() {
		cancelled = true;
		onCancelled();
	}
	
	/**
	 * Posts state 0 for downloading (a tap pauses), 1 for paused (a tap resumes), 2 for failed (a
	 * tap retries through the resume action) and 3 for finished (a tap installs). Nothing is
	 * posted until info has been set.
	 */
	public void showNotification(int state,long progress){
		if(info==null){
			return;
		}
		if(silent){
			return;
		}
		if(notificationManager == null){
			notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Notification notification = new Notification();
	 	notification.icon = R.drawable.ic_launcher;
	 	notification.tickerText = context.getString(R.string.app_name);
	 	notification.when = System.currentTimeMillis();
	 	String contentText = "";
	 	notification.audioStreamType = Notification.STREAM_DEFAULT;
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.download_appstore_progressbar);
		rv.setImageViewResource(R.id.softcodelibrary_download_icon, R.drawable.ic_launcher);
		rv.setTextViewText(R.id.softcodelibrary_download_app_name, notification.tickerText);
		notification.contentView = rv;
		if(state==0){
			if(progress<=0){
				rv.setTextViewText(R.id.softcodelibrary_download_content,"正在准备下载");
			}else{
				long shownProgress = progress;
				// Shown progress stops at 99, so 100% appears only with the finished state.
				if(progress>=100){
					shownProgress=99;
				}
				contentText = "正在下载";
				contentText+="("+shownProgress+"%)";
				contentText+=",点击暂停";
				rv.setTextViewText(R.id.softcodelibrary_download_content, contentText);
			}
			Intent intent = new Intent(context,AppDownloadService.class);
			intent.setAction("com.dorvafen.vipcard.paseDownStromApkAction");
			intent.putExtra("apkKey", apkKey);
			// Request code 0 with FLAG_UPDATE_CURRENT makes these service intents share one
			// PendingIntent whose extras are replaced, so the apkKey of the latest notification
			// wins.
			PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = pi;
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		}else if(state==1){
			rv.setTextViewText(R.id.softcodelibrary_download_content,"下载暂停,点击继续");
			Intent intent = new Intent(context,AppDownloadService.class);
			intent.setAction("com.dorvafen.vipcard.goOnDownStromApkAction");
			intent.putExtra("apkKey", apkKey);
			PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = pi;
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		}else if(state==2){
			rv.setTextViewText(R.id.softcodelibrary_download_content,"下载失败，点击重试");
			Intent intent = new Intent(context,AppDownloadService.class);
			intent.setAction("com.dorvafen.vipcard.goOnDownStromApkAction");
			intent.putExtra("apkKey", apkKey);
			PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = pi;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		}else if(state==3){
			rv.setTextViewText(R.id.softcodelibrary_download_content,"下载完成，点击安装");
			if(info!=null&&info.getSavePath()!=null){
				File apkFile = new File(info.getSavePath());
				if(apkFile!=null&&apkFile.exists()){
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					PendingIntent pi = PendingIntent.getActivity(context, 0,
							intent, 0);
					notification.contentIntent = pi;
					// Plain assignment rather than |= drops every earlier flag, leaving only
					// auto-cancel on the finished notification.
					notification.flags = Notification.FLAG_AUTO_CANCEL;
				}
			}
		}
		// A fixed id of 4 means each call replaces the previous notification, so only one download
		// status is visible at a time.
		notificationManager.notify(4, notification);
	}
	


	/** 
	 * 下载软件，网络出错时重试
	 * @param urlString 下载地址
	 * @param fileName 文件名称
	 */
	private void downloadWithRetry(String urlString, String fileName)
			throws IOException, NetworkException, CancelException {
		try {
			downloadFile(urlString, fileName);
		} catch (SocketException e) {
			// The limit is tested before incrementing, so with maxRetries at 3 a run makes up to
			// five downloadFile calls: failures at attempts 0 through 3 retry, and the failure at
			// 4 is rethrown. Each retry re-reads the temp file length and resumes from there.
			if (retryAttempts > maxRetries) {
				throw e;
			}
			if (!CommonUtils.isNetworkAvailable(context)) {
				throw e;
			}
			retryAttempts++;
			downloadWithRetry(urlString, fileName);
		} catch (IOException e) {
			String emsg = e.getMessage();
			// An IOException whose message is exactly "filenoterror" is rethrown at once, without
			// retrying.
			if (e != null && emsg != null && emsg.equals("filenoterror")) {
				throw e;
			}
			if (retryAttempts > maxRetries) {
				throw e;
			}
			if (!CommonUtils.isNetworkAvailable(context)) {
				throw e;
			}
			retryAttempts++;
			downloadWithRetry(urlString, fileName);
		}
	}
	
	/** 
	 * 下载文件，从已下载的位置续传
	 * @param urlString 下载地址
	 * @param fileName 文件名称
	 */
	private void downloadFile(String urlString, String fileName)
			throws IOException, NetworkException, CancelException {
		// 当前已下载量
		bytesDownloaded = 0;
		// 检查用户是否已经取消
		checkCancelled();
		// 文件下载临时目录
		String path = StoragePaths
				.getStoragePath(context);
		File file = new File(path+fileName);
		// 检查用户是否已经取消
		checkCancelled();
		// 获取已下载文件大小
		long bytesCopied = file.length(); 
		bytesDownloaded += bytesCopied;

		BufferedInputStream bis = null;
		HttpURLConnection conn = null;
		RandomAccessFile fos = null;
		byte[] buf = new byte[8192];
		// 检查用户是否已经取消
		checkCancelled();
		try {
			// Timeouts are 30 s to connect and 60 s per read. With 1,000 bytes already on disk,
			// the Range header below asks for bytes=1000-.
			conn = openConnection(urlString);
			conn.setAllowUserInteraction(true); 
			conn.setConnectTimeout(30000);			
			conn.setReadTimeout(60000);			
			// 远程服务器从那个位置读取
			conn.setRequestProperty("Range", "bytes=" + bytesCopied + "-");
			// 检查用户是否已经取消
			checkCancelled();
			// 开始链接服务器
			// 获取链接输入流
			bis = new BufferedInputStream(conn.getInputStream()); 
			// 服务器不支持续传(未返回206)时发来整个文件，从头写入
			if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				// Resetting bytesCopied also makes setLength below cut the temp file to zero, so
				// the full body overwrites it from the start.
				bytesDownloaded = bytesCopied = 0;
			}
			// 检查用户是否已经取消
			checkCancelled();
			// 下载文件的大小
			totalLength = conn.getContentLength();
			// For example, 1,000 bytes on disk and a 206 reply with Content-Length 4,000 give
			// 5,000. The loop stops once bytesDownloaded reaches that total or the stream ends.
			totalLength += bytesCopied;
			// 创建文件并且定位输出起始位置
			fos = new RandomAccessFile(file, "rw"); 
			// setLength trims any bytes beyond the resume point so a stale tail cannot survive,
			// and seek puts the write position right after the kept bytes.
			fos.setLength(bytesCopied);
			fos.seek(bytesCopied);
			int readCnt;
			int totalReadCnt = 0;
			// 检查用户是否已经取消
			checkCancelled();
			// 当前时间
			long timestamp = System.currentTimeMillis();
			// 当前已经读取的内存数据大小
			long bytesRead = 0;
			// 检测用户是否已经取消
			checkCancelled();
			// With no Content-Length (-1) the length is unknown, so read until the stream ends.
			while (totalLength < bytesCopied || bytesDownloaded < totalLength) {
				// 检测用户是否已经取消
				checkCancelled();
				try {
					readCnt = bis.read(buf, 0, 8192);
				} catch (SocketTimeoutException e) {
					throw new IOException("");
				}
				// 是否已经读完?
				if (readCnt == -1) {
					break;
				}
				// 内存读取到本地到文件中
				fos.write(buf, 0, readCnt);
				try {
					if (totalReadCnt == 0) {
						totalReadCnt++;
						if (retryCount >= 1) {
							retryCount--;
						}
					}
					// 统计数据
					bytesRead += readCnt;
					bytesDownloaded += readCnt;
					// 当前时间 - 开始时间 >= 2s?
					long timeToGather = (System.currentTimeMillis() - timestamp) / 1000;
					// timeToGather is computed once per chunk, so when two seconds have passed,
					// both this reset and the progress publish below run for the same chunk.
					if (timeToGather >= 2) {
						// 检测用户是否已经取消
						checkCancelled();
						bytesRead = 0;
						// 取当前时间用于下次统计
						timestamp = System.currentTimeMillis();
					}
					// 更新状态栏进度
					if (timeToGather >= 2) {
						// 检测用户是否已经取消
						checkCancelled();
						publishProgress(bytesDownloaded);
					}
				} catch (CancelException e) {
					// Cancellation must escape, while any other error in the bookkeeping is
					// swallowed so the download continues.
					throw e;
				} catch (Exception e) {
					// 统计出错时继续下载
				}
				// 检测用户是否已经取消
				checkCancelled();
			}
		} finally {
			// 关闭BIS
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					Logger.logErrorTagged(tag, "close bis stream Error");
				}
			}
			// 关闭FOS
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Logger.logErrorTagged(tag, "close fos stream Error");
				}
			}
		}
	}
	
	/**
	 * Called between every step, so a pause takes effect within one 8 KB read.
	 */
	private void checkCancelled() throws CancelException {
		if (cancelled) {
			throw new CancelException("");
		}
	}
	
	/**
	 * A malformed or unopenable url becomes NetworkException. downloadWithRetry does not catch it,
	 * so it ends the run with no retry.
	 */
	private HttpURLConnection openConnection(String url)
			throws NetworkException {
		HttpURLConnection conn = null;
		if (url != null && !url.trim().equals("")) {
			URL downloadURL = null;
			try {
				downloadURL = new URL(url);
			} catch (MalformedURLException e) {
				Logger.logDebug(tag, "Create URL ERROR");
				throw new NetworkException("networkexception");
			}
			if (downloadURL != null) {
				try {
					conn = (HttpURLConnection) downloadURL.openConnection();
				} catch (IOException e) {
					Logger.logErrorTagged(tag, "Create OpenConnection ERROR");
					throw new NetworkException("networkexception");
				}
			}
		}
		return conn;
	}
}
