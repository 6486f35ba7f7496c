/*
 * Binds a floor reply to the floor screen. The map list goes into a new FloorMapAdapter on the
 * list view. When the reply has a floor image URL, that URL is resolved through AppPaths and
 * loaded into the map image with the shared display options and image cache. The progress dialog
 * is dismissed on success, null reply and failure alike.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.response.ExhibitionFloorResp;

class ExhibitionFloorCallback implements RemoteResponse {
	final CityService_ExhibitionFloorActivity activity;
	ExhibitionFloorCallback(CityService_ExhibitionFloorActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			ExhibitionFloorResp floors = (ExhibitionFloorResp) response.getData();

			activity.maps = floors.getMapList();
			activity.adapter = new FloorMapAdapter(activity,activity, activity.maps);
			activity.listView.setAdapter(activity.adapter);
			// Without an image URL the map image keeps whatever it showed before.
			if (floors.getImgUrl() != null) {
				ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(floors.getImgUrl()), activity.mapImage,
						ApplicationContext.getInstance().getDisplayOptions(), ApplicationContext.getInstance().getImageCache());
			}
		}
		activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
	}
}
