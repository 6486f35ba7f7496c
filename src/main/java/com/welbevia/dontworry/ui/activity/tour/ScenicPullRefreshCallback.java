/*
 * Handles the pull-to-refresh reply. A non-empty result replaces the tab's list, is handed to the
 * existing adapter, and the view scrolls to the top with the list resized. An empty result keeps
 * the old rows, and the header refresh indicator ends in every outcome.
 */
package com.welbevia.dontworry.ui.activity.tour;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.Scenic;

import java.util.List;

class ScenicPullRefreshCallback implements RemoteResponse {
	final Tour_ScenicTab tab;

	ScenicPullRefreshCallback(Tour_ScenicTab tab) {
		this.tab = tab;
	}
	@Override
	public void onResponse(Response<?> response) {

		if (response != null) {
			List<Scenic> scenics = (List<Scenic>) response.getData();
			if (scenics.size() > 0) {
				tab.scenics = scenics;
				
				tab.adapter.setScenics(tab.scenics);
				tab.adapter.notifyDataSetChanged();
				tab.scrollView.smoothScrollTo(0, 0);
				UiUtils.setListViewHeight(tab.scenicList);
			}

		}
		tab.refreshView.onHeaderRefreshComplete();
	}

	@Override
	public void onFailure(Response<?> response) {
		tab.refreshView.onHeaderRefreshComplete();
	}

}
