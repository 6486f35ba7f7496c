/*
 * Loads the exhibitor list from a reply into the activity and binds it to a new DealerAdapter.
 * When the list is null or empty it is still bound, so no rows show, and a short toast appears.
 * The progress dialog is dismissed on success, null reply and failure.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.base.response.ExhibitorResp;

class ExhibitorsCallback implements RemoteResponse {
	final CityService_ExhibitorsActivity activity;
	ExhibitorsCallback(CityService_ExhibitorsActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			ExhibitorResp exhibitorResp = (ExhibitorResp) response.getData();
			activity.exhibitors = exhibitorResp.getExhhibitors();

			activity.adapter = new DealerAdapter(activity,activity.exhibitors, activity);
			activity.listView.setAdapter(activity.adapter);
			if (activity.exhibitors == null || activity.exhibitors.size() < 1) {

				MessageUtils.showShortToast("暂无展商");
			}
		}
		activity.progressDialog.dismiss();
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
	}
}
