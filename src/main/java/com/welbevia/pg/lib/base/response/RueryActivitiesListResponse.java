/*
 * Response wrapper holding a list of Activities; the setter keeps the caller's list reference, so
 * later changes to that list show through the getter.
 */
package com.welbevia.pg.lib.base.response;

import com.welbevia.pg.lib.base.Activities;

import java.util.List;

public class RueryActivitiesListResponse {
	private List<Activities> activitiesList;

	public void setActivitiesList(List<Activities> activitiesList) {
		this.activitiesList = activitiesList;
	}

	public List<Activities> getActivitiesList() {
		return activitiesList;
	}
}
