/*
 * Handles a reload of the shop list: a non-empty Marketing list replaces the stored one, is sorted
 * by review and gets a new ScenicItemAdapter on the shop list view.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.response.MarketingResp;

class MarketingReloadListener implements RemoteResponse {

	private final CityService_OnlineShopActivity activity;

	MarketingReloadListener(CityService_OnlineShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			MarketingResp marketingResp = (MarketingResp) response.getData();
			// A null, missing or empty list keeps the previous adapter and rows on screen; the
			// dialog is closed in every case.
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
		activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
	}
}
