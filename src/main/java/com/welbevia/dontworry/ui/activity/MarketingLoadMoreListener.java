/*
 * Handles the next page of shops: it appends the received entries to the activity's marketingList,
 * re-sorts the whole list by review or by distance as reviewSelected says, and pushes the result
 * into the shop adapter.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.bean.marketing.Marketing;
import com.welbevia.pg.lib.base.response.MarketingResp;

import java.util.ArrayList;
import java.util.List;

class MarketingLoadMoreListener implements RemoteResponse {

	private final CityService_OnlineShopActivity activity;

	MarketingLoadMoreListener(CityService_OnlineShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		MarketingResp accountResp = null;
		// A response without data or without a list changes nothing; the dialog and the refreshing
		// state are still closed below.
		if (response != null && response.getData() != null
				&& ((MarketingResp) response.getData()).getMarketingList() != null) {
			accountResp = (MarketingResp) response.getData();
			List<Marketing> moreMarketingList = accountResp.getMarketingList();

			// Appending to marketingList keeps the pages already loaded; it starts empty when
			// earlier loads brought no shops.
			if (activity.marketingList == null) {
				activity.marketingList = new ArrayList<Marketing>();
			}
			activity.marketingList.addAll(moreMarketingList);
			// The whole accumulated list is re-sorted, not just the new page, so new entries land
			// in their sorted place among the earlier ones.
			if (activity.reviewSelected) {
				activity.sortedMarketing = activity
						.sortByReview(activity.marketingList);
			} else {
				activity.sortedMarketing = activity
						.sortByDistance(activity.marketingList);
			}
			// Uses the same adapter as before; it is made here when earlier loads brought no shops.
			if (activity.shopAdapter == null) {
				activity.shopAdapter = new ScenicItemAdapter(activity, activity.sortedMarketing, activity);
				activity.shopListView.setAdapter(activity.shopAdapter);
			}
			// setItems followed by notifyDataSetChanged makes the list view redraw with the
			// re-sorted entries.
			activity.shopAdapter.setItems(activity.sortedMarketing);
			activity.shopAdapter.notifyDataSetChanged();
		}
		activity.progressDialog.dismiss();
		activity.stopRefreshing();
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
		activity.stopRefreshing();
	}

}
