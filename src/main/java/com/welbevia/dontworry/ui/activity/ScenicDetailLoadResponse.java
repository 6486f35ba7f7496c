/*
 * Handles the first load of a scenic detail. It starts the download-resource, goods and comment
 * requests and binds the detail to the page. It dismisses the progress dialog whether the call
 * succeeds, fails or returns null.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.ScenicDetail;

class ScenicDetailLoadResponse implements RemoteResponse {
	final CityService_ScenicDetailsActivity activity;

	ScenicDetailLoadResponse(final CityService_ScenicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			ScenicDetail scenicDetail = (ScenicDetail)response.getData();
			activity.requestDownloadRes(scenicDetail.getId());
			// Stored before requestComments, because that line reads the org id back from this
			// field.
			activity.scenicDetail = scenicDetail;
			activity.requestGoodsList(scenicDetail.getMallId());
			activity.requestComments(activity.scenicDetail.getOrgId());
			activity.bindScenicDetail(scenicDetail);
		}
		activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
	}

}
