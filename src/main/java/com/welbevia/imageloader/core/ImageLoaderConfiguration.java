/*
 * Holds the loader's global settings in package-private final fields that the constructor copies
 * once from a builder. Code in the same package reads the fields directly, and none of them can be
 * reassigned after construction.
 */
package com.welbevia.imageloader.core;

import android.content.Context;

import com.welbevia.imageloader.cache.disc.naming.Md5FileNameGenerator;
import com.welbevia.imageloader.core.assist.QueueProcessingType;

/**
 * 图片加载器的全局设置，由 ImageLoaderConfigurationBuilder 造出，交给 ImageLoader.init。
 */
public final class ImageLoaderConfiguration {

	final Context context;
	final int threadPoolSize;
	final boolean denyCacheImageMultipleSizesInMemory;
	final Md5FileNameGenerator fileNameGenerator;
	final long diskCacheSize;
	final int diskCacheFileCount;
	final QueueProcessingType tasksProcessingType;

	/**
	 * The constructor is package-private, so only code in this package, such as the builder's
	 * build(), can create one. Each value is copied as given, without checks, so zero or null
	 * settings pass straight through.
	 */
	ImageLoaderConfiguration(ImageLoaderConfigurationBuilder builder) {
		context = builder.context;
		threadPoolSize = builder.threadPoolSize;
		denyCacheImageMultipleSizesInMemory = builder.denyCacheImageMultipleSizesInMemory;
		fileNameGenerator = builder.fileNameGenerator;
		diskCacheSize = builder.diskCacheSize;
		diskCacheFileCount = builder.diskCacheFileCount;
		tasksProcessingType = builder.tasksProcessingType;
	}
}
