/*
 * Handles a reload of scenic spots. A non-empty result replaces the tab's list in the existing
 * adapter, scrolls to the top and resizes the list. An empty result keeps the old rows and shows a
 * toast saying there are no scenic spots, and the loading dialog closes on success, empty result
 * or failure.
 */
package com.welbevia.dontworry.ui.activity.tour;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.Scenic;

import java.util.List;

class ScenicReloadCallback implements RemoteResponse {
	final Tour_ScenicTab tab;
	
	ScenicReloadCallback(Tour_ScenicTab tab) {
		this.tab = tab;
	}
	public void onResponse(Response<?> response) {

		if (response != null) {
			List<Scenic> scenics = (List<Scenic>) response.getData();
			if (scenics.size() > 0) {
				tab.scenics = scenics;
				tab.adapter.setScenics(tab.scenics);
				tab.adapter.notifyDataSetChanged();
				tab.scrollView.smoothScrollTo(0, 0);
				UiUtils.setListViewHeight(tab.scenicList);
			} else {
				MessageUtils.showShortToast("暂无景区");
			}
		}
		tab.loadingDialog.dismiss();
	}

	public void onFailure(Response<?> response) {
		tab.loadingDialog.dismiss();
	}

}
