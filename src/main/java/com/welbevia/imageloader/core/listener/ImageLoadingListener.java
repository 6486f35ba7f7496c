package com.welbevia.imageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.welbevia.imageloader.core.assist.FailReason;

/**
 * 图片加载监听器（开始、完成、失败），回调都在主线程上。
 * listener.ImageDisplayer 与 display.ImageDisplayer 是它的另外两个名字。
 */
public abstract class ImageLoadingListener {

	/** 开始加载 */
	public abstract void onLoadingStarted(String imageUri, View view);

	/** 加载失败 */
	public abstract void onLoadingFailed(String imageUri, View view, FailReason failReason);

	/** 加载完成；空地址时 loadedImage 为 null */
	public abstract void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);
}
