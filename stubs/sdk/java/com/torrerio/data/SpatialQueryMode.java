// Stand-in for the GIS SDK's SpatialQueryMode constants (the SDK itself is not available here).
package com.torrerio.data;

public class SpatialQueryMode extends Enum {
	public static final SpatialQueryMode NONE = new SpatialQueryMode(1, 1);
	public static final SpatialQueryMode INTERSECT = new SpatialQueryMode(2, 2);

	protected SpatialQueryMode(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
