/*
 * Handles the reply for the next page of scenic spots. A non-empty page is appended to the tab's
 * list, handed to the adapter and the list view resized. An empty page changes nothing.
 */
package com.welbevia.dontworry.ui.activity.tour;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.Scenic;

import java.util.List;

class ScenicAppendCallback implements RemoteResponse {
	final Tour_ScenicTab tab;

	ScenicAppendCallback(Tour_ScenicTab tab) {
		this.tab = tab;
	}
	@Override
	public void onResponse(Response<?> response) {

		if (response != null) {
			List<Scenic> scenics = (List<Scenic>) response.getData();
			if (scenics.size() > 0) {
				tab.scenics.addAll(scenics);
				tab.adapter.setScenics(tab.scenics);
				tab.adapter.notifyDataSetChanged();
				UiUtils.setListViewHeight(tab.scenicList);
			}

		}
		// This runs after empty pages too, so the footer refresh indicator ends in every outcome.
		tab.refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onFailure(Response<?> response) {
		tab.refreshView.onFooterRefreshComplete();
	}
}
