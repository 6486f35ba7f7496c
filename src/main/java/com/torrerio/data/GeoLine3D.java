// The GIS SDK's GeoLine3D; heights are not kept.
package com.torrerio.data;

public class GeoLine3D extends Geometry {
	public GeoLine3D() {
	}

	@Override
	public GeometryType getType() {
		return GeometryType.GEOLINE3D;
	}

	@Override
	String getJsonType() {
		return "LINE3D";
	}

	@Override
	Geometry newInstance() {
		return new GeoLine3D();
	}
}
