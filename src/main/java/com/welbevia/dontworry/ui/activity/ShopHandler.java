/*
 * Shows the activity's city list when the city message arrives; queued copies of the same message
 * are removed first, so a burst of posts draws the list once.
 */
package com.welbevia.dontworry.ui.activity;

import android.os.Handler;
import android.os.Message;

class ShopHandler extends Handler {

	private final CityService_OnlineShopActivity activity;

	ShopHandler(CityService_OnlineShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == activity.cityMessageWhat) {
			activity.handler.removeMessages(activity.cityMessageWhat);
			activity.showCityList(activity.cityItems);
		}
	}

}
