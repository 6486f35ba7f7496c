package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welbevia.pg.lib.base.UserImage;

/**
 * Opens one visitor photo of the scenic detail full screen: the thumbnail path under "imgpath"
 * when there is one, otherwise the full image path.
 */
class FindImageClickListener implements View.OnClickListener {
	final ScenicFindAdapter adapter;
	private final int position;

	FindImageClickListener(ScenicFindAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		UserImage image = adapter.images.get(position);
		Intent intent = new Intent(adapter.context, ShowSendImageActivity.class);
		if (image.getThumbPath() != null) {
			intent.putExtra("imgpath", image.getThumbPath());
		} else {
			intent.putExtra("imgpath", image.getImagePath());
		}
		adapter.context.startActivity(intent);
	}
}
