/*
 * Describes one download: source url, temp file name and save path. The save path starts as the
 * storage directory and becomes the full .apk path once the temp file is renamed.
 */
package com.dorvafen.vipcard.download;

import java.io.Serializable;

public class DownloadInfo  implements Serializable{
	private String url;
	private String fileName;
	private String savePath;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	
}
