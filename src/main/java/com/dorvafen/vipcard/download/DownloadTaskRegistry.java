/*
 * Process-wide map from download key to DownloadTask, created lazily on the first getTasks call
 * and shared by the service and the tasks.
 */
package com.dorvafen.vipcard.download;

import java.util.HashMap;
import java.util.Map;

public class DownloadTaskRegistry {
	private static Map<Long, DownloadTask> tasks;

	private static void initTasks() {
		if (tasks == null) {
			tasks = new HashMap<Long, DownloadTask>();
		}
	}
	public static Map<Long, DownloadTask> getTasks() {
		initTasks();
		return tasks;
	}
}
