// Stand-in for the Baidu map SDK's Projection (not available here): screen pixels of the map view <->
// coordinates, Web Mercator with the map centre in the middle of the view and 256 * 2^zoom pixels
// around the world.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final MapStatus status;
	private final int width;
	private final int height;

	Projection(MapStatus status, int width, int height) {
		this.status = status;
		this.width = width;
		this.height = height;
	}

	private double worldSize() {
		return 256 * Math.pow(2, status.zoom);
	}

	private double worldX(double lon) {
		return (lon + 180) / 360 * worldSize();
	}

	private double worldY(double lat) {
		double phi = Math.toRadians(lat);
		return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * worldSize();
	}

	public Point toScreenLocation(LatLng latLng) {
		return new Point((int) Math.round(worldX(latLng.longitude) - worldX(status.target.longitude) + width / 2.0),
				(int) Math.round(worldY(latLng.latitude) - worldY(status.target.latitude) + height / 2.0));
	}

	public LatLng fromScreenLocation(Point point) {
		double x = point.x - width / 2.0 + worldX(status.target.longitude);
		double y = point.y - height / 2.0 + worldY(status.target.latitude);
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize()))));
		return new LatLng(lat, x / worldSize() * 360 - 180);
	}
}
