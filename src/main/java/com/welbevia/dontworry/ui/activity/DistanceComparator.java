/*
 * Orders Marketing entries by their distance from the device's current location, measured with the
 * activity's getDistance, so that an ascending sort puts the nearest shop first.
 */
package com.welbevia.dontworry.ui.activity;

import android.annotation.SuppressLint;

import com.baidu.mapapi.model.LatLng;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.pg.lib.base.bean.marketing.Marketing;

import java.util.Comparator;

class DistanceComparator implements Comparator {

	private final CityService_OnlineShopActivity activity;

	DistanceComparator(CityService_OnlineShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		// Both arguments must be Marketing objects; anything else throws ClassCastException here.
		return compareByDistance((Marketing) arg0, (Marketing) arg1);
	}

	@SuppressLint("UseValueOf")
	public int compareByDistance(Marketing place1, Marketing place2) {

		// Needs a current location, which is read again for every single comparison. Without one
		// every pair compares equal and the order is kept.
		if (ApplicationContext.getInstance().getLocation() == null) {
			return 0;
		}
		LatLng myLatLng = new LatLng(ApplicationContext.getInstance()
				.getLocation().getLatitude(), ApplicationContext.getInstance()
				.getLocation().getLongitude());// 我的位置

		LatLng homeLatLng1 = new LatLng(place1.getLat(), place1.getLon()); // 商家1的位置
		LatLng homeLatLng2 = new LatLng(place2.getLat(), place2.getLon()); // 商家2的位置

		double distance1 = activity.getDistance(myLatLng, homeLatLng1);
		double distance2 = activity.getDistance(myLatLng, homeLatLng2);

		// Distances are cut to whole units before comparing, so 12.9 and 12.2 both become 12 and
		// count as equal, while 11.9 still sorts before 12.0.
		Double d1 = new Double(distance1);
		Integer i1 = d1.intValue();

		Double d2 = new Double(distance2);
		Integer i2 = d2.intValue();

		return i1.compareTo(i2);

	}
}
