/*
 * Handles the reply to a next-page request from Square_Tab. New rows are appended to the tab's
 * shared list and pushed to its adapter, and a failure only ends the loading indicator.
 */
package com.welbevia.dontworry.ui.tab;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.SharedListResponse;
import com.welbevia.pg.lib.base.UserImage;

import java.util.List;

class LoadMoreSharedListCallback implements RemoteResponse {
	final Square_Tab tab;

	LoadMoreSharedListCallback(Square_Tab tab) {
		this.tab = tab;
	}

	@Override
	public void onResponse(Response<?> response) {
		try {
			// Every reply stops the loading indicator; only rows are appended.
			tab.stopLoading();
			if(response != null){
				SharedListResponse sharedListResponse = (SharedListResponse)(response.getData());
				if (sharedListResponse != null) {
					if(sharedListResponse.getSharedList().size() > 0){
						List<UserImage> newSharedList = sharedListResponse.getSharedList();
						// The tab's list grows in place, so the adapter is given the whole
						// accumulated list, not just this page.
						tab.sharedList.addAll(newSharedList);
						if(tab.adapter != null){
							tab.adapter.setImages(tab.sharedList);
							tab.adapter.notifyDataSetChanged();
						}
					}
				}
			}
		} catch (Exception e) {
			// A reply whose data is not a SharedListResponse, or whose list is null, lands here:
			// it is printed and the list is left as it was.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Response<?> response) {
		tab.stopLoading();
	}
}
