// The GIS SDK's GeoRegion3D; heights are not kept.
package com.torrerio.data;

public class GeoRegion3D extends Geometry {
	public GeoRegion3D() {
	}

	@Override
	public GeometryType getType() {
		return GeometryType.GEOREGION3D;
	}

	@Override
	String getJsonType() {
		return "REGION3D";
	}

	@Override
	Geometry newInstance() {
		return new GeoRegion3D();
	}
}
