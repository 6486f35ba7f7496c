/*
 * Refreshes the found-image grid from a reloaded scenic detail and always dismisses the progress
 * dialog. The grid changes only when the detail has a non-empty found list and foundsAdapter
 * exists. Otherwise the grid keeps its current images.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.ScenicDetail;

class ScenicDetailResponse implements RemoteResponse {
	final CityService_ScenicDetailsActivity activity;

	ScenicDetailResponse(final CityService_ScenicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			//更新ui信息
			ScenicDetail scenicDetail = (ScenicDetail) response.getData();
			if (scenicDetail.getFounds() != null && scenicDetail.getFounds().size() > 0) {
				// Without an adapter, the new list is dropped rather than kept for later.
				if(activity.foundsAdapter != null){
					activity.foundsAdapter.setImages(scenicDetail.getFounds());
					activity.foundsAdapter.notifyDataSetChanged();
				}
				
			}
		}
		activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
	}

}
