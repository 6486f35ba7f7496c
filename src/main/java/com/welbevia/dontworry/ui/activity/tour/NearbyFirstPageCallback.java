/*
 * Installs the first page of nearby scenics. A non-empty result replaces the tab's list and gets a
 * fresh ScenicAdapter, while an empty or null result leaves the list as it was. The loading dialog
 * is dismissed on every outcome.
 */
package com.welbevia.dontworry.ui.activity.tour;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.Scenic;

import java.util.List;

class NearbyFirstPageCallback implements RemoteResponse {
	final Tour_NearbyTab tab;
	
	NearbyFirstPageCallback( Tour_NearbyTab tab ) {
		this.tab = tab;
	}

	@Override
	public void onResponse(Response<?> res) {
		if (res != null) {
			List<Scenic> temp = (List<Scenic>)res.getData();
			if (temp.size() > 0) {
				this.tab.scenics = temp;
				this.tab.adapter = new ScenicAdapter(this.tab,this.tab.scenics, this.tab.getActivity());
				this.tab.listView.setAdapter(this.tab.adapter);
			}
		}
		this.tab.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(Response<?> res) {
		this.tab.loadingDialog.dismiss();
	}
}
