// Stand-in for the Baidu map SDK's MapStatusUpdate (not available here): a change to the map centre or whole status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	private final LatLng target;
	private final MapStatus status;

	MapStatusUpdate(LatLng target, MapStatus status) {
		this.target = target;
		this.status = status;
	}

	MapStatus apply(MapStatus current) {
		if (status != null) {
			// A status without a centre keeps the current one.
			return new MapStatus(status.target != null ? status.target : current.target, status.zoom);
		}
		return new MapStatus(target, current.zoom);
	}
}
