/*
 * Callback for an exhibition reload. It replaces the activity's list with the one from the
 * ExhibitionResp and refreshes the adapter.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.response.ExhibitionResp;

class ExhibitionReloadResponse implements RemoteResponse {
	
	final CityService_ExhibitionActivity activity;
	
	ExhibitionReloadResponse(CityService_ExhibitionActivity activity) {
		this.activity = activity;
	}
	
	public void onResponse(Response<?> response) {
		if(null != response){
			ExhibitionResp data = (ExhibitionResp)response.getData();
			activity.exhibitions = data.getExhibitionList();
			activity.exhAdapter.setExhibitions(activity.exhibitions);
			activity.exhAdapter.notifyDataSetChanged();
		}
		// Closed after both a null and a non-null reply, as in onFailure, so the reload always
		// ends the progress dialog.
		activity.progressDialog.dismiss();
	}

	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
	}
}
