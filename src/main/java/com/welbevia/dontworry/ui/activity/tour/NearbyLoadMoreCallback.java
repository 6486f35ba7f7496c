/*
 * Appends a fetched page to the tab's scenic list and redraws the existing adapter, which the
 * first-page callback must already have created. Refresh indicators stop on success, on an empty
 * page and on failure alike.
 */
package com.welbevia.dontworry.ui.activity.tour;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.Scenic;

import java.util.List;

class NearbyLoadMoreCallback implements RemoteResponse {
	final Tour_NearbyTab tab;
	
	NearbyLoadMoreCallback( Tour_NearbyTab tab ) {
		this.tab = tab;
	}

	@Override
	public void onResponse(Response<?> res) {
		if (res != null) {
			List<Scenic> temp = (List<Scenic>)res.getData();
			if (temp.size() > 0) {
				this.tab.scenics.addAll(temp);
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
