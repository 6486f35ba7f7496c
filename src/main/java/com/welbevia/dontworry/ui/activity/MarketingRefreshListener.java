/*
 * Handles a pull-to-refresh result: the received list replaces marketingList outright, is sorted
 * by review or by distance as reviewSelected says, and is shown through the existing shop adapter.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.response.MarketingResp;

class MarketingRefreshListener implements RemoteResponse {

	private final CityService_OnlineShopActivity activity;

	MarketingRefreshListener(CityService_OnlineShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		MarketingResp accountResp = null;
		if (response != null && response.getData() != null
				&& ((MarketingResp) response.getData()).getMarketingList() != null) {
			accountResp = (MarketingResp) response.getData();
			activity.marketingList = accountResp.getMarketingList();
			if (activity.reviewSelected) {
				activity.sortedMarketing = activity
						.sortByReview(activity.marketingList);
			} else {
				activity.sortedMarketing = activity
						.sortByDistance(activity.marketingList);
			}
			// Reuses the existing adapter; it is made here when the first load brought no shops.
			if (activity.shopAdapter == null) {
				activity.shopAdapter = new ScenicItemAdapter(activity, activity.sortedMarketing, activity);
				activity.shopListView.setAdapter(activity.shopAdapter);
			}
			activity.shopAdapter.setItems(activity.sortedMarketing);
			activity.shopAdapter.notifyDataSetChanged();
		}
		// Both the dialog and the refreshing indicator are closed whether the response was used,
		// skipped or failed.
		activity.progressDialog.dismiss();
		activity.stopRefreshing();
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
		activity.stopRefreshing();
	}

}
