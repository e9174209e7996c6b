/*
 * Sets up the Universal Image Loader singleton with memory and disk cache options, a cache
 * directory from StorageUtils and hash-code file names. Must run before any ImageLoader display
 * call. The file name generator is created on the first call and kept in a static field, so later
 * calls reuse it.
 */
package com.dorvafen.vipcard.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderHelper {
	private static FileNameGenerator fileNameGenerator;
	public static void initImageLoader(Context context) {
		if (fileNameGenerator == null) {
			fileNameGenerator = new HashCodeFileNameGenerator();
		}
		File cacheDir = StorageUtils.getCacheDirectory(context);
		// Images are sized to at most 480 by 800 for memory and disk. Tasks run newest first at
		// reduced thread priority. One size per image is kept in a weak-reference memory cache set
		// to 15 percent, and the disk cache is given 50*1024*1024 bytes and 1000 files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSizePercentage(15)
				.diskCache(new UnlimitedDiscCache(cacheDir))
				.diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(1000)
				.diskCacheFileNameGenerator(fileNameGenerator).build();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
}
