/*
 * Grid item listener for SelectPictureActivity: a tap on position 0 asks the activity to open the
 * camera, and taps on other positions are ignored here.
 */
package com.welbevia.dontworry.selectpicture;

import android.view.View;
import android.widget.AdapterView;

class CameraItemClickListener implements AdapterView.OnItemClickListener {
	
	final SelectPictureActivity activity;
	
	CameraItemClickListener(SelectPictureActivity p) {
		this.activity = p;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {
            activity.openCamera();
        }
	}

}
