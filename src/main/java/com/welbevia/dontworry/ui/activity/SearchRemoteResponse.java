/*
 * Handles the first search load. It stores the returned shops on the activity, creates a new
 * ShopListAdapter over them and binds it to the list view, then closes the progress dialog.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.response.SearchO2OShopRsp;

// 内部类
class SearchRemoteResponse implements RemoteResponse {
	final CityService_SearchActivity activity;

	SearchRemoteResponse(CityService_SearchActivity activity) {
		this.activity = activity;
	}

	public void onResponse(Response<?> response) {
		if (null != response) {
			SearchO2OShopRsp searchO2OShopRsp = (SearchO2OShopRsp) response
					.getData();
			activity.shops = searchO2OShopRsp.getO2oList();
			// This is where the adapter is created. The refresh, load-more and search-result
			// handlers reuse activity.shopAdapter instead of building their own.
			activity.shopAdapter = new ShopListAdapter(activity, activity.shops,
					activity);
			activity.shopListView.setAdapter(activity.shopAdapter);
		}
		activity.progressDialog.dismiss();
	}

	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
	}
}
