package com.welbevia.dontworry.ui.activity;

import android.view.View;

class ImageTapListener implements com.welbevia.dontworry.photoview.i {
	final ImagePagerAdapter adapter;

	ImageTapListener(ImagePagerAdapter _adapter) {
		adapter=_adapter;
	}
	@Override
	public void a(View view, float x, float y) {
		 // Any tap on a photo calls finish on the hosting screen.
		 adapter.fragment.finish();
	}

}
