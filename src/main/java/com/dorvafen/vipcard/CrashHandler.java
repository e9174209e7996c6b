/*
 * Installs itself as the process-wide default handler for uncaught exceptions. It logs each crash
 * with the package and thread name, then passes it to the handler that was installed before, so
 * the usual crash handling still runs.
 */
package com.dorvafen.vipcard;

import android.content.Context;
import android.util.Log;

/**
 * 全局未捕获异常处理：记录异常后交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * Must be called before any crash, because uncaughtException reads context; it also records
	 * the previous handler here.
	 */
	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The stack trace is passed to Log.e, so it appears in the log.
		Log.e("CrashHandler", context.getPackageName() + " crashed in thread " + thread.getName(), ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
