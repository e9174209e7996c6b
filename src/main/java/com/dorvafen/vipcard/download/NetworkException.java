/*
 * Thrown when a download URL cannot be parsed or opened; unlike IOException, it is not retried.
 */
package com.dorvafen.vipcard.download;

/**
 * NetworkException是网络错误的一个包装
 * 
 */
public class NetworkException extends Exception {
	public NetworkException() {
		super();
	}

	public NetworkException(String detailMessage) {
		super(detailMessage);
	}
}
