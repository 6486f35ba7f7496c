/*
 * Stores the OrgDetail from a reply on the floor detail activity and binds it to the screen. A
 * null reply skips both steps, and the progress dialog is dismissed in every case, failure
 * included.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.bean.org.OrgDetail;

class FloorDetailCallback implements RemoteResponse {
	final CityService_ExhibitionFloorDetailActivity activity;
	FloorDetailCallback(CityService_ExhibitionFloorDetailActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onResponse(Response<?> response) {

		if (response != null) {
			activity.orgDetail = (OrgDetail) response.getData();

			activity.bindDetail(activity.orgDetail);
		}
		activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
	}
}
