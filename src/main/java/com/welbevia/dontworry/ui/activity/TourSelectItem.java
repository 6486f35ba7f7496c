/*
 * Holds the id and name of one tour selection row; the id is compared with the activity's
 * pendingPage to pick the highlighted row.
 */
package com.welbevia.dontworry.ui.activity;

class TourSelectItem {
	 final CityService_TourActivity owner;
	TourSelectItem(CityService_TourActivity a){
		owner=a;
	}
	int id;
	String name;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
