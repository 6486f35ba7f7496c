/*
 * Handles the exhibition floor reply: when its first map has a non-empty GIS URL, that map becomes
 * currentMap, setupMap builds it and loadPois requests its markers. Any other reply, and a
 * failure, still calls setupMap with null so the map view is set up; a failure also shows a short
 * toast.
 */
package com.welbevia.dontworry.ui.supermap;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.response.ExhibitionFloorResp;

class ExhibitionFloorResponseHandler implements RemoteResponse {

	final CityService_SuperMapActivity activity;

	ExhibitionFloorResponseHandler(CityService_SuperMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			ExhibitionFloorResp resp = (ExhibitionFloorResp) response.getData();
			if (resp.getMapList() != null && resp.getMapList().size() > 0
					&& resp.getMapList().get(0).getGisMapUrl() != null
					&& !resp.getMapList().get(0).getGisMapUrl().equals("")) {
				activity.currentMap = resp.getMapList().get(0);
				activity.setupMap(activity.currentMap);
				activity.loadPois(activity.currentMap.getId());
				// Returning here skips the empty-map setup below.
				return;
			}
		}
		activity.setupMap(null);
	}

	@Override
	public void onFailure(Response<?> reponse) {
		activity.setupMap(null);
		MessageUtils.showShortToast("暂无地图");
	}

}
