/*
 * Handles the first-page reply for Square_Tab. It takes the returned list as the tab's shared
 * list, builds a SquareAdapter over it and attaches that adapter to the list view. A failed first
 * load is ignored and does not touch the loading indicator.
 */
package com.welbevia.dontworry.ui.tab;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.SharedListResponse;
import com.welbevia.pg.lib.base.UserImage;

import java.util.ArrayList;

class LoadSharedListCallback implements RemoteResponse {
	final Square_Tab tab;

	LoadSharedListCallback(Square_Tab tab) {
		this.tab = tab;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			try {
				SharedListResponse sharedListResponse = (SharedListResponse)(response.getData());
				if (sharedListResponse != null) {
					// An empty first page still gets its adapter, so that refresh and load-more
					// can fill it later.
					if(sharedListResponse.getSharedList() != null){
						tab.sharedList = sharedListResponse.getSharedList();
						// The adapter starts from an ArrayList copy, while sharedList keeps the
						// response's own list; the later callbacks hand sharedList back through
						// setImages.
						tab.adapter = new SquareAdapter(tab.getActivity(), new ArrayList<UserImage>(tab.sharedList), tab.loadingListener, ApplicationContext.getInstance().getDisplayOptions());
						tab.listView.setAdapter(tab.adapter);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Nothing is done here, so after a failed first load the list view has no adapter and
	 * tab.adapter stays null.
	 */
	@Override
	public void onFailure(Response<?> response) {

	}
}
