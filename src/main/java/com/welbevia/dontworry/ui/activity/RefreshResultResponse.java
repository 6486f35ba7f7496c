/*
 * Handles a pull-to-refresh search result by replacing the activity's shop list with the returned
 * one and redrawing the existing adapter. Both outcomes close the progress dialog and stop the
 * refresh indicator.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.response.SearchO2OShopRsp;

class RefreshResultResponse implements RemoteResponse {
	final CityService_SearchActivity activity;

	RefreshResultResponse(CityService_SearchActivity activity) {
		this.activity = activity;
	}

	public void onResponse(Response<?> resonse) {
		if (resonse != null) {
			SearchO2OShopRsp o2OShopRsp = (SearchO2OShopRsp) resonse.getData();
			// This replaces the list instead of appending to it, so earlier pages are dropped.
			activity.shops = o2OShopRsp.getO2oList();
			activity.shopAdapter.setShops(activity.shops);
			activity.shopAdapter.notifyDataSetChanged();
		}
		activity.progressDialog.dismiss();
		activity.stopRefreshing();
	}

	/**
	 * Failure dismisses the progress dialog and stops the refresh indicator.
	 */
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
		activity.stopRefreshing();
	}
}
