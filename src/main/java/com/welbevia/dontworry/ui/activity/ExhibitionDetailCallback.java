/*
 * Stores the exhibition detail from a reply on the activity, starts loading its resources by the
 * activity's exhibitionId, then shows the detail. The progress dialog is dismissed whether the
 * reply succeeds, is null or fails.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionDetail;

class ExhibitionDetailCallback implements RemoteResponse {
	final CityService_ExhibitionDetailActivity activity;
	ExhibitionDetailCallback(CityService_ExhibitionDetailActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			activity.detail = (ExhibitionDetail) response.getData();
			activity.loadResources(activity.exhibitionId);
			activity.showDetail(activity.detail);			
		}
		activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
	}
}
