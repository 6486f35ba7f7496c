/*
 * Collects loader settings through chained setters and then copies them into a configuration. Each
 * setter overwrites one field and returns this, so calls may come in any order, and when a setting
 * is given twice the last call wins. No setter checks its argument.
 */
package com.welbevia.imageloader.core;

import android.content.Context;

import com.welbevia.imageloader.cache.disc.naming.Md5FileNameGenerator;
import com.welbevia.imageloader.core.assist.QueueProcessingType;

/**
 * ImageLoaderConfiguration 的构造器。未设置的项取默认值：3 个线程、先进先出、
 * MD5 文件名、磁盘缓存不限大小和个数。
 */
public class ImageLoaderConfigurationBuilder {

	final Context context;
	int threadPoolSize = ImageLoader.DEFAULT_THREAD_POOL_SIZE;
	boolean denyCacheImageMultipleSizesInMemory;
	Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
	/**
	 * This stays 0 unless it is set. diskCacheSize() takes an int, so one call can store at most
	 * Integer.MAX_VALUE bytes (2147483647, about 2 GB), widened to long here.
	 */
	long diskCacheSize;
	int diskCacheFileCount;
	/**
	 * This stays null until tasksProcessingType() is called.
	 */
	QueueProcessingType tasksProcessingType;

	public ImageLoaderConfigurationBuilder(Context context) {
		this.context = context;
	}

	/** 加载线程数 */
	public ImageLoaderConfigurationBuilder threadPoolSize(int threadPoolSize) {
		this.threadPoolSize = threadPoolSize;
		return this;
	}

	/** 同一地址在内存缓存中只留一种尺寸 */
	public ImageLoaderConfigurationBuilder denyCacheImageMultipleSizesInMemory() {
		denyCacheImageMultipleSizesInMemory = true;
		return this;
	}

	/** 磁盘缓存的文件名生成器 */
	public ImageLoaderConfigurationBuilder diskCacheFileNameGenerator(Md5FileNameGenerator fileNameGenerator) {
		this.fileNameGenerator = fileNameGenerator;
		return this;
	}

	/** 磁盘缓存的最大字节数 */
	public ImageLoaderConfigurationBuilder diskCacheSize(int diskCacheSize) {
		this.diskCacheSize = diskCacheSize;
		return this;
	}

	/** 磁盘缓存的最多文件数 */
	public ImageLoaderConfigurationBuilder diskCacheFileCount(int diskCacheFileCount) {
		this.diskCacheFileCount = diskCacheFileCount;
		return this;
	}

	/** 任务排队顺序 */
	public ImageLoaderConfigurationBuilder tasksProcessingType(QueueProcessingType tasksProcessingType) {
		this.tasksProcessingType = tasksProcessingType;
		return this;
	}

	/**
	 * Each call builds a new configuration from the current field values. Setter calls made
	 * afterwards do not reach configurations that were already built, so one builder can produce
	 * several configurations.
	 */
	public ImageLoaderConfiguration build() {
		return new ImageLoaderConfiguration(this);
	}
}
