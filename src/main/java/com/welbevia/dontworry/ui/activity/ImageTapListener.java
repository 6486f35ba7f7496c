/*
 * Closes the image viewer when the photo is tapped, wherever the tap lands.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.welbevia.dontworry.photoview.OnViewTapListener;

class ImageTapListener implements OnViewTapListener {
	final ImagePagerAdapter adapter;

	ImageTapListener(ImagePagerAdapter _adapter) {
		adapter=_adapter;
	}
	@Override
	public void onViewTap(View view, float x, float y) {
		 adapter.fragment.finish();
	}

}
