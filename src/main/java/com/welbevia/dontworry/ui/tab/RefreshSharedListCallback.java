/*
 * Handles the reply to a pull-to-refresh from Square_Tab: a non-empty first page replaces the
 * tab's shared list, updates the adapter if one exists and scrolls the list back to the top.
 */
package com.welbevia.dontworry.ui.tab;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.SharedListResponse;

class RefreshSharedListCallback implements RemoteResponse {
	final Square_Tab tab;

	RefreshSharedListCallback(Square_Tab tab) {
		this.tab = tab;
	}

	@Override
	public void onResponse(Response<?> response) {
		// Every reply stops the indicator; only rows replace the list.
		tab.stopLoading();
		if (response != null) {
			try {
				SharedListResponse sharedListResponse = (SharedListResponse)(response.getData());
				if (sharedListResponse != null) {
					// An empty page keeps the old rows on screen instead of clearing the list.
					if(sharedListResponse.getSharedList().size() > 0){
						tab.sharedList = sharedListResponse.getSharedList();
						if(tab.adapter != null){
							tab.adapter.setImages(tab.sharedList);
							tab.adapter.notifyDataSetChanged();
						}
						// Moves back to the first row so the user sees the start of the fresh
						// page.
						tab.listView.setSelection(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Response<?> response) {
		tab.stopLoading();
	}
}
