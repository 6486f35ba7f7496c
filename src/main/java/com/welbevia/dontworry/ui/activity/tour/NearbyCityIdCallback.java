/*
 * Stores the city id found by name on the tab and starts the first scenic load; on failure the
 * load runs with the tab's current cityId.
 */
package com.welbevia.dontworry.ui.activity.tour;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;

class NearbyCityIdCallback implements RemoteResponse {
	final Tour_NearbyTab tab;
	
	NearbyCityIdCallback(Tour_NearbyTab tab) {
		this.tab = tab;
	}

	@Override
	public void onResponse(Response<?> res) {
		if (res != null) {
			this.tab.cityId = (Integer) res.getData();
			this.tab.loadScenics(this.tab.cityId);
		}
	}

	@Override
	public void onFailure(Response<?> res) {
		this.tab.loadScenics(this.tab.cityId);
	}
}
