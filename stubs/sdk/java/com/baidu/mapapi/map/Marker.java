// Stand-in for the Baidu map SDK's Marker (not available here): a point on the map with an icon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	private final LatLng position;
	private BitmapDescriptor icon;
	private final boolean draggable;

	Marker(LatLng position, BitmapDescriptor icon, boolean draggable) {
		this.position = position;
		this.icon = icon;
		this.draggable = draggable;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public LatLng getPosition() {
		return position;
	}
}
