/*
 * Handles the first load of scenic spots. A non-empty result becomes the tab's list behind a new
 * ScenicListAdapter, the scroll view returns to the top and the list is resized. An empty result
 * shows a toast that the current city has no scenic spots, and the loading dialog closes in every
 * outcome.
 */
package com.welbevia.dontworry.ui.activity.tour;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.pg.lib.base.Scenic;

import java.util.List;

class ScenicFirstLoadCallback implements RemoteResponse {
	final Tour_ScenicTab tab;

	ScenicFirstLoadCallback(Tour_ScenicTab tab) {
		this.tab = tab;
	}
	@Override
	public void onResponse(Response<?> response) {

		if (response != null) {
			List<Scenic> scenics = (List<Scenic>) response.getData();
			if (scenics.size() > 0) {
				tab.scenics = scenics;
				// Of the callbacks here only this one creates tab.adapter; the reload, refresh and
				// append callbacks call methods on it.
				tab.adapter = new ScenicListAdapter(tab, tab.scenics, tab.getActivity());
				tab.scenicList.setAdapter(tab.adapter);
				tab.scrollView.smoothScrollTo(0, 0);
			    UiUtils.setListViewHeight(tab.scenicList);
			} else {
				MessageUtils.showShortToast("当前城市暂无景区");
			}

		}
		tab.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(Response<?> response) {
		tab.loadingDialog.dismiss();
	}

}
