/*
 * Replaces the tab's scenic list with the refreshed first page and redraws the existing adapter;
 * an empty or null result keeps the old rows on screen. Refresh indicators stop whether the
 * request succeeds or fails.
 */
package com.welbevia.dontworry.ui.activity.tour;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.Scenic;

import java.util.List;

class NearbyRefreshCallback implements RemoteResponse {
	final Tour_NearbyTab tab;
	
	NearbyRefreshCallback( Tour_NearbyTab tab ) {
		this.tab = tab;
	}

	@Override
	public void onResponse(Response<?> res) {
		if (res != null) {
			List<Scenic> temp = (List<Scenic>)res.getData();
			if (temp.size() > 0) {
				this.tab.scenics = temp;
				this.tab.adapter.setScenics(this.tab.scenics);
				this.tab.adapter.notifyDataSetChanged();
			}
		}
		this.tab.stopRefreshing();
	}

	@Override
	public void onFailure(Response<?> res) {
		this.tab.stopRefreshing();
	}
}
