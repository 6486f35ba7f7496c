/*
 * Runs the owner activity's buildCityList off the calling thread, with the list captured when the
 * thread was created.
 */
package com.welbevia.dontworry.ui.activity;

import java.util.List;

class CityListLoadThread extends Thread {
	private final List list;
	final CityListResponseHandler owner;

	CityListLoadThread(CityListResponseHandler owner, List list) {
		super();
		this.owner = owner;
		this.list = list;
	}

	public void run() {
		owner.activity.buildCityList(list);
	}
}
