/*
 * Fills the resource grid of an exhibition detail screen from a DownloadResRsp reply. A non-empty
 * resource list shows the grid's layout and gets a fresh ExhibitionResAdapter. A null or empty
 * list hides that layout. A null reply changes nothing.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.View;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.db.MyOrgRes;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.bean.DownloadRes;
import com.welbevia.pg.lib.base.response.DownloadResRsp;

import java.util.ArrayList;
import java.util.List;

class DownloadResCallback implements RemoteResponse {
	final CityService_ExhibitionDetailActivity activity;

	DownloadResCallback(CityService_ExhibitionDetailActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			DownloadResRsp rsp = (DownloadResRsp) response.getData();
			if (rsp != null && rsp.getResList() != null
					&& rsp.getResList().size() > 0) {

				activity.resLayout.setVisibility(View.VISIBLE);
				// Each DownloadRes is wrapped in a MyOrgRes, in reply order, because the adapter
				// works on MyOrgRes items.
				List<MyOrgRes> ls = new ArrayList<MyOrgRes>();
				for (DownloadRes res : rsp.getResList()) {
					ls.add(new MyOrgRes(res));
				}
				activity.resAdapter = new ExhibitionResAdapter(activity,ls,activity);
				activity.resGridView.setAdapter(activity.resAdapter);
			} else {
				activity.resLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A failed request leaves the resource layout as it was.
	 */
	@Override
	public void onFailure(Response<?> response) {

	}
}
