/*
 * Handles the scenic map list reply: when the first map has a non-empty GIS URL, it becomes
 * currentMap, setupMap builds it and loadPois requests its POIs. A null response, an empty list or
 * a blank URL calls setupMap with null instead, so the map view is still set up. A request failure
 * does the same and shows a short toast.
 */
package com.welbevia.dontworry.ui.supermap;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.MapListResponse;

class MapListResponseHandler implements RemoteResponse {

	final CityService_SuperMapActivity activity;

	MapListResponseHandler(CityService_SuperMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			MapListResponse mapListResp = (MapListResponse) response.getData();
			if (mapListResp.getMapList() != null
					&& mapListResp.getMapList().size() > 0
					&& mapListResp.getMapList().get(0).getGisMapUrl() != null
					&& !mapListResp.getMapList().get(0).getGisMapUrl()
							.equals("")) {
				activity.currentMap = mapListResp.getMapList().get(0);
				activity.setupMap(activity.currentMap);
				activity.loadPois(activity.currentMap.getId());
			}else{
				activity.setupMap(null);
			}
		}else{
			activity.setupMap(null);
		}
	}

	@Override
	public void onFailure(Response<?> reponse) {
		activity.setupMap(null);
		MessageUtils.showShortToast("暂无地图");
	}

}
