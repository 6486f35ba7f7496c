/*
 * Response wrapper around a single ActivitiesDetail, which stays null until setActivities is
 * called.
 */
package com.welbevia.pg.lib.base.response;

public class ActivitiesDetailResponse {

	private ActivitiesDetail activities;

	public void setActivities(ActivitiesDetail activities) {
		this.activities = activities;
	}

	public ActivitiesDetail getActivities() {
		return activities;
	}

}
