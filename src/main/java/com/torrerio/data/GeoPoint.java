// The GIS SDK's GeoPoint.
package com.torrerio.data;

/**
 * A point geometry holding one part of one point, at (0,0) by default. getX and getY read that
 * point and fall back to 0 once dispose has emptied the parts; the JSON type is "POINT".
 */
public class GeoPoint extends Geometry {
	public GeoPoint() {
		this(new Point2D());
	}

	public GeoPoint(Point2D point) {
		Point2Ds part = new Point2Ds();
		part.add(point);
		parts.add(part);
	}

	public double getX() {
		return parts.isEmpty() ? 0 : parts.get(0).getItem(0).getX();
	}

	public double getY() {
		return parts.isEmpty() ? 0 : parts.get(0).getItem(0).getY();
	}

	@Override
	public GeometryType getType() {
		return GeometryType.GEOPOINT;
	}

	@Override
	String getJsonType() {
		return "POINT";
	}

	@Override
	Geometry newInstance() {
		return new GeoPoint();
	}
}
