/*
 * Gives all three loading callbacks empty bodies. Passing it as a listener means nothing reacts
 * when loading starts, fails or completes.
 */
package com.welbevia.imageloader.core.display;

import android.graphics.Bitmap;
import android.view.View;

import com.welbevia.imageloader.core.assist.FailReason;

/**
 * 什么也不做的加载监听器。
 */
public class DefaultImageDisplayer extends ImageDisplayer {

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}
}
