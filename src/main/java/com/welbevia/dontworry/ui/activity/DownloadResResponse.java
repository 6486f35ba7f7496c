/*
 * Stores the downloaded resource data on the scenic page and then starts its guide playback;
 * failures and null responses change nothing.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.response.DownloadResRsp;

class DownloadResResponse implements RemoteResponse {
	final CityService_ScenicDetailsActivity activity;

	DownloadResResponse(final CityService_ScenicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			//更新ui信息
			activity.downloadRes = (DownloadResRsp) response.getData();
			activity.playGuide();
		}
	}

	@Override
	public void onFailure(Response<?> response) {

	}

}
