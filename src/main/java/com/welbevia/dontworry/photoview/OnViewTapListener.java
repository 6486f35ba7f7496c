package com.welbevia.dontworry.photoview;

import android.view.View;

/**
 * Tap on the image view watched by a PhotoViewAttacher: the view and the tap point in view
 * coordinates.
 */
public interface OnViewTapListener {
	void onViewTap(View view, float x, float y);
}
