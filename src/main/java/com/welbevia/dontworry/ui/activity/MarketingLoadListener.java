/*
 * Handles the first load of the shop list: when the response carries at least one Marketing entry,
 * it stores the list, sorts it by review and installs a new ScenicItemAdapter on the shop list
 * view.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.response.MarketingResp;

class MarketingLoadListener implements RemoteResponse {

	private final CityService_OnlineShopActivity activity;

	MarketingLoadListener(CityService_OnlineShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			MarketingResp marketingResp = (MarketingResp) response.getData();
			if (marketingResp != null && marketingResp.getMarketingList() != null
					&& marketingResp.getMarketingList().size() > 0) {
				activity.marketingList = marketingResp.getMarketingList();
				activity.sortedMarketing = activity
						.sortByReview(activity.marketingList);
				activity.shopAdapter = new ScenicItemAdapter(activity, activity
						.sortByReview(activity.marketingList), activity);
				activity.shopListView.setAdapter(activity.shopAdapter);
			}
		}
		// The progress dialog is closed on every outcome, including a null response or an empty
		// list, and in those cases the list view is left untouched.
		activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
	}
}
