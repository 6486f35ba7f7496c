/*
 * Turns the POI list reply into markers and pager pages, passing each POI's list index as its page
 * position so page i shows POI i. The adapter is then notified so the pager sees the new count,
 * and the map is refreshed to draw the markers; a failure adds nothing.
 */
package com.welbevia.dontworry.ui.supermap;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.POI;
import com.welbevia.pg.lib.base.POIListResponse;

import java.util.List;

class PoiListResponseHandler implements RemoteResponse {
	final CityService_SuperMapActivity activity;

	PoiListResponseHandler(CityService_SuperMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		POIListResponse resp = (POIListResponse) response.getData();
		List<POI> poiList = resp.getPoiList();
		for (int i = 0; i < poiList.size(); i++) {
			activity.addPoint(poiList.get(i));
			activity.addPagerItem(poiList.get(i),i);
		}
		// Without this notification the pager would keep the page count it had before the POIs
		// arrived.
		activity.pagerAdapter.notifyDataSetChanged();

		activity.mapControl.getMap().refresh();
	}

	@Override
	public void onFailure(Response<?> reponse) {
	}
}
