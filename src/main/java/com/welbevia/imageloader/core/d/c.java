package com.welbevia.imageloader.core.d;

import android.graphics.Bitmap;
import android.view.View;

import com.welbevia.imageloader.core.assist.FailReason;

/**
 * 什么也不做的加载监听器。
 */
public class c extends d {

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
}
