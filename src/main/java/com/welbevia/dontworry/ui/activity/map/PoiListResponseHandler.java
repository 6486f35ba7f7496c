/*
 * Handles the POI list reply for Map_superMap_Tab. It adds a marker and a card for each POI by
 * list position, then has the card adapter and the map redraw. Failures are ignored.
 */
package com.welbevia.dontworry.ui.activity.map;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.POI;
import com.welbevia.pg.lib.base.POIListResponse;

import java.util.List;

class PoiListResponseHandler implements RemoteResponse {
	final Map_superMap_Tab outer;
	
	PoiListResponseHandler(Map_superMap_Tab outer) {
		this.outer = outer;
	}

	@Override
	public void onResponse(Response<?> res) {
		List<POI> poiList = ((POIListResponse) res.getData()).getPoiList();
		for (int i = 0; i < poiList.size(); i++) {
			outer.addPoiMarker(poiList.get(i));
			outer.addPoiPage(poiList.get(i), i);
		}
		
		// Both refreshes come after the loop, so the pager and the map update once with all the
		// POIs.
		outer.poiAdapter.notifyDataSetChanged();
		outer.mapControl.getMap().refresh();
	}

	@Override
	public void onFailure(Response<?> res) {
		
	}
}
