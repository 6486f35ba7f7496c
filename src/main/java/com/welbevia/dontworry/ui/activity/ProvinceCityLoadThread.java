/*
 * Runs on its own thread: it attaches a letter listener to the side bar of the owner's shop
 * activity, then builds that activity's city list from the given province cities.
 */
package com.welbevia.dontworry.ui.activity;

import java.util.List;

class ProvinceCityLoadThread extends Thread {

	private final ProvinceCityResponseListener owner;
	private final List provinceCities;

	ProvinceCityLoadThread(ProvinceCityResponseListener owner,
			List provinceCities) {
		this.owner = owner;
		this.provinceCities = provinceCities;
	}

	@Override
	public void run() {
		owner.activity.sideBar
				.setOnTouchingLetterChangedListener(new OnlineShopLetterListener(
						owner.activity));
		owner.activity.buildCityList(provinceCities);
	}

}
