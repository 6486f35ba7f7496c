/*
 * Contract with one method that takes a Bitmap and returns the Bitmap to use in its place.
 */
package com.welbevia.imageloader.core.processor;

import android.graphics.Bitmap;

public interface BitmapProcessor {
	Bitmap process(Bitmap bitmap);
}
