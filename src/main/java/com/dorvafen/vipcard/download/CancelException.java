/*
 * Thrown when a download sees its cancelled flag; it is never retried.
 */
package com.dorvafen.vipcard.download;

/**
 * 软件下载，取消异常类
 */
public class CancelException extends Exception {
	public CancelException() {
		super();
	}

	public CancelException(String detailMessage) {
		super(detailMessage);
	}
}
