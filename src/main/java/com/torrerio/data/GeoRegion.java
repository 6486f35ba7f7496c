// The GIS SDK's GeoRegion.
package com.torrerio.data;

/**
 * A region geometry kept as point parts, each read back through getPart as a fresh copy; its JSON
 * type name is "REGION".
 */
public class GeoRegion extends Geometry {
	public GeoRegion() {
	}

	public int getPartCount() {
		return parts.size();
	}

	public Point2Ds getPart(int index) {
		return parts.get(index).clone();
	}

	@Override
	public GeometryType getType() {
		return GeometryType.GEOREGION;
	}

	@Override
	String getJsonType() {
		return "REGION";
	}

	@Override
	Geometry newInstance() {
		return new GeoRegion();
	}
}
