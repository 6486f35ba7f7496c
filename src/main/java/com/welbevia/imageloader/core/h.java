package com.welbevia.imageloader.core;

import android.content.Context;

import com.welbevia.imageloader.a.a.b.c;
import com.welbevia.imageloader.core.assist.QueueProcessingType;

/**
 * ImageLoaderConfiguration 的构造器。未设置的项取默认值：3 个线程、先进先出、
 * MD5 文件名、磁盘缓存不限大小和个数。
 */
public class h {

	final Context context;
	int threadPoolSize = ImageLoader.DEFAULT_THREAD_POOL_SIZE;
	boolean denyCacheImageMultipleSizesInMemory;
	c fileNameGenerator = new c();
	long diskCacheSize;
	int diskCacheFileCount;
	QueueProcessingType tasksProcessingType;

	public h(Context context) {
		this.context = context;
	}

	/** 加载线程数 */
	public h a(int threadPoolSize) {
		this.threadPoolSize = threadPoolSize;
		return this;
	}

	/** 同一地址在内存缓存中只留一种尺寸 */
	public h a() {
		denyCacheImageMultipleSizesInMemory = true;
		return this;
	}

	/** 磁盘缓存的文件名生成器 */
	public h a(c fileNameGenerator) {
		this.fileNameGenerator = fileNameGenerator;
		return this;
	}

	/** 磁盘缓存的最大字节数 */
	public h c(int diskCacheSize) {
		this.diskCacheSize = diskCacheSize;
		return this;
	}

	/** 磁盘缓存的最多文件数 */
	public h d(int diskCacheFileCount) {
		this.diskCacheFileCount = diskCacheFileCount;
		return this;
	}

	/** 任务排队顺序 */
	public h a(QueueProcessingType tasksProcessingType) {
		this.tasksProcessingType = tasksProcessingType;
		return this;
	}

	public ImageLoaderConfiguration b() {
		return new ImageLoaderConfiguration(this);
	}
}
