// Stand-in for the Baidu map SDK's BitmapDescriptor (not available here): names a drawable used as a marker icon.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
