/*
 * When the remote call answers, the response itself is not read: cities are loaded from the local
 * city store with getProviceCity(0), and a non-empty result is handed to a ProvinceCityLoadThread.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.bean.LocCity;
import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.remote.RemoteResponse;

import java.util.List;

class ProvinceCityResponseListener implements RemoteResponse {

	/**
	 * The field is package visible so that the load thread can reach the activity.
	 */
	final CityService_OnlineShopActivity activity;

	ProvinceCityResponseListener(CityService_OnlineShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Response<?> response) {

	}

	@Override
	public void onResponse(Response<?> response) {
		List<LocCity> provinceCity = EntityHomeFactory.getCityHome()
				.getProviceCity(0);
		if (provinceCity != null && provinceCity.size() > 0) {
			new ProvinceCityLoadThread(this, provinceCity).start();
		}
	}

}
