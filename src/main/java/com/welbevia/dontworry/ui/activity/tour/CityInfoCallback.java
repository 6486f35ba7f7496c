/*
 * Handles the reply to a city lookup by storing the returned City on the scenic tab and filling
 * the tab's name text, header image and description text from it. Each field is applied only when
 * it is non-null, and a failed request leaves the tab unchanged.
 */
package com.welbevia.dontworry.ui.activity.tour;

import android.view.View;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.pg.lib.base.City;

class CityInfoCallback implements RemoteResponse {
	final Tour_ScenicTab tab;

	CityInfoCallback(Tour_ScenicTab tab) {
		this.tab = tab;
	}

	@Override
	public void onResponse(Response<?> response) {
		if (response != null) {
			// tab.city is overwritten even when the data is null; the checks below then skip every
			// view update.
			tab.city = (City) response.getData();
			if (tab.city != null) {
				if (tab.city.getCityName() != null) {
					tab.cityNameText.setText(tab.city.getCityName());
				}
				if (tab.city.getImgUrl() != null) {
					ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(tab.city.getImgUrl()), tab.cityImage, tab.displayOptions, new DefaultImageDisplayer());
				}
				if (tab.city.getCityDesc() != null) {
					tab.cityDataText.setText(tab.city.getCityDesc());

					// The length is read back from the TextView, so a 60-character description
					// shows the toggle while one of exactly 48 hides it.
					if (tab.cityDataText.getText().toString().length() > 48) {
						tab.openToggle.setVisibility(View.VISIBLE);
					} else {
						tab.openToggle.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	@Override
	public void onFailure(Response<?> response) {

	}

}
