/*
 * Opens the nearby info detail screen for a tapped point of interest, passing its uid in the
 * intent.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;

class NearbyPoiClickListener implements AdapterView.OnItemClickListener {

	private final CityService_NearbyInfoListActivity activity;

	NearbyPoiClickListener(CityService_NearbyInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PoiInfo poi = (PoiInfo) ((Adapter) parent.getAdapter())
				.getItem(position);
		// An entry without a uid is ignored, so tapping it does nothing.
		if (poi.uid != null) {
			Intent intent = new Intent(activity,
					CityService_NearbyInfoDetailActivity.class);
			// The extra key is used as it stands; the detail screen has to read this exact
			// spelling.
			intent.putExtra("Detailctivity.uid", poi.uid);
			activity.startActivity(intent);
		}

	}

}
