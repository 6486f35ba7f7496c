/*
 * Takes a city id from a remote reply, stores it on the activity and reloads the exhibitions for
 * the selected tab. The reply data must be an Integer. Tabs 1, 2 and 3 map to the three carry
 * statuses, and any other tab only updates the city id.
 */
package com.welbevia.dontworry.ui.activity;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.net.remote.RemoteResponse;

class CarryStatusResponse implements RemoteResponse {
	
	final CityService_ExhibitionActivity activity;
	
	CarryStatusResponse(CityService_ExhibitionActivity activity) {
		this.activity = activity;
	}
	
	public void onResponse(Response<?> response) {
		if ((null != response)) {
			Integer city_Id = (Integer)response.getData();
			activity.cityId = city_Id;
            if (activity.selectedTab == 1) {
                activity.reloadExhibitions("BeingCarried");
            } else if (activity.selectedTab == 2) {
                activity.reloadExhibitions("WillBeCarried");
            } else if (activity.selectedTab == 3){
            	activity.reloadExhibitions("HasBeenCarried");
            }
		}
	}
	/**
	 * On failure, cityId and the list stay as they were.
	 */
	public void onFailure(Response<?> response) {}
	
}
