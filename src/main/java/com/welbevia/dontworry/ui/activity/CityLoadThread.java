/*
 * Runs on its own thread: it first attaches a letter listener to the shop activity's side bar,
 * then hands the given cities to buildCityList.
 */
package com.welbevia.dontworry.ui.activity;

import java.util.List;

class CityLoadThread extends Thread {

	private final CityService_OnlineShopActivity activity;
	private final List cities;

	CityLoadThread(CityService_OnlineShopActivity activity, List cities) {
		this.activity = activity;
		this.cities = cities;
	}

	@Override
	public void run() {
		activity.sideBar
				.setOnTouchingLetterChangedListener(new OnlineShopLetterListener(
						activity));
		activity.buildCityList(cities);
	}

}
