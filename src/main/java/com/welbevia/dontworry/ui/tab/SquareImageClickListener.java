/*
 * Opens ShowSendImageActivity for one picture of the square list when it is tapped, passing the
 * picture's path under the extra "imgpath".
 */
package com.welbevia.dontworry.ui.tab;

import android.content.Intent;
import android.view.View;

import com.welbevia.dontworry.ui.activity.ShowSendImageActivity;
import com.welbevia.pg.lib.base.UserImage;

class SquareImageClickListener implements View.OnClickListener {
	private final UserImage image;
	private final int position;
	final SquareAdapter adapter;
	
	SquareImageClickListener(SquareAdapter adapter, UserImage image, int position){
		this.adapter = adapter;
		this.image = image;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ShowSendImageActivity.class);
		// The thumbnail path is sent when the image has one; otherwise the full image path is
		// sent. Either path is read from the adapter's list at this row's position.
		if(image.getThumbPath() != null){
			intent.putExtra("imgpath", adapter.images.get(position).getThumbPath());
		}else{
			intent.putExtra("imgpath", adapter.images.get(position).getImagePath());
		}
		adapter.context.startActivity(intent);		
	}
}
