/*
 * Handles the result of a remote call for CityListActivity. On success it ignores the response
 * body and reads cities from the local store through getProviceCity(0). When cities are found, it
 * hands them to a CityListLoadThread along with this handler. When none are found, or the call
 * fails, it dismisses the activity's progress dialog.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.remote.RemoteResponse;

import java.util.List;

class CityListResponseHandler implements RemoteResponse {
	final CityListActivity activity;

	CityListResponseHandler(final CityListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(Response<?> response) {
		List<LocCity> locCityList = EntityHomeFactory.getCityHome().getProviceCity(0);
		// Loading starts only when the store holds at least one city. Otherwise the loading dialog is dismissed.
		if(locCityList != null && locCityList.size() > 0){
			new CityListLoadThread(this, locCityList).start();
		} else {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onFailure(Response<?> response) {
		activity.progressDialog.dismiss();
	}

}
