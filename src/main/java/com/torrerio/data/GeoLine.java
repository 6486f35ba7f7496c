// The GIS SDK's GeoLine.
package com.torrerio.data;

/**
 * A line geometry made of point parts; getPart returns a fresh copy of one part, so edits to it
 * never reach the stored points, and the JSON type is "LINE".
 */
public class GeoLine extends Geometry {
	public GeoLine() {
	}

	public int getPartCount() {
		return parts.size();
	}

	public Point2Ds getPart(int index) {
		return parts.get(index).clone();
	}

	@Override
	public GeometryType getType() {
		return GeometryType.GEOLINE;
	}

	@Override
	String getJsonType() {
		return "LINE";
	}

	@Override
	Geometry newInstance() {
		return new GeoLine();
	}
}
