/*
 * Opens the image viewing screen when any floor row is tapped. The intent carries no extras, so
 * the tapped position and item are not passed on.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FloorItemClickListener implements AdapterView.OnItemClickListener {
	final CityService_ExhibitionFloorActivity activity;

	FloorItemClickListener(CityService_ExhibitionFloorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, CityService_ShowImageActivity.class);
		activity.startActivity(intent);
	}
}
