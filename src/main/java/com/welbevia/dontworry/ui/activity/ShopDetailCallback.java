/*
 * Stores the ShopDetail from a reply on the exhibitor detail activity and binds it to the screen.
 * A null reply binds nothing, and the progress dialog closes on success and failure alike.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.bean.shop.ShopDetail;

class ShopDetailCallback implements RemoteResponse {
	final CityService_ExhibitorsDetailActivity activity;

	ShopDetailCallback(CityService_ExhibitorsDetailActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onResponse(Response<?> response) {

		if (response != null) {
			activity.detail = (ShopDetail) response.getData();
			activity.bindDetail(activity.detail);
		}
		activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
	}
}
