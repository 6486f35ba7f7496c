package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.bean.marketing.Marketing;
import com.welbevia.pg.lib.base.response.MarketingResp;

import java.util.List;

/**
 * Load-more result. The new batch is appended and the whole list is sorted again, so new items can
 * land anywhere, not only at the end.
 */
class MarketingLoadMoreListener implements RemoteResponse {

	private final CityService_OnlineShopActivity activity;

	MarketingLoadMoreListener(CityService_OnlineShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		MarketingResp accountResp = null;
		if (response != null) {
			accountResp = (MarketingResp) response.getData();
			List<Marketing> moreMarketingList = accountResp.getMarketingList();

			// Needs marketingList from an earlier load. Appending to it keeps the pages already
			// loaded.
			activity.marketingList.addAll(moreMarketingList);
			if (activity.reviewSelected) {
				activity.sortedMarketing = activity
						.sortByReview(activity.marketingList);
			} else {
				activity.sortedMarketing = activity
						.sortByDistance(activity.marketingList);
			}
			// Uses the same adapter as before, which must already exist.
			activity.shopAdapter.setItems(activity.sortedMarketing);
			activity.shopAdapter.notifyDataSetChanged();
		}
		activity.progressDialog.dismiss();
		activity.stopRefreshing();
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
		// Failure ends the dialog and the refresh indicator just as success does.
		activity.stopRefreshing();
	}

}
