// The GIS SDK's GeoPoint3D; heights are not kept.
package com.torrerio.data;

public class GeoPoint3D extends Geometry {
	public GeoPoint3D() {
	}

	@Override
	public GeometryType getType() {
		return GeometryType.GEOPOINT3D;
	}

	@Override
	String getJsonType() {
		return "POINT3D";
	}

	@Override
	Geometry newInstance() {
		return new GeoPoint3D();
	}
}
