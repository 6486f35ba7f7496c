// The GIS SDK's SpatialQueryMode constants.
package com.torrerio.data;

/**
 * Two spatial query modes, NONE as 1 and INTERSECT as 2, with the same numbers going to the
 * engine.
 */
public class SpatialQueryMode extends Enum {
	public static final SpatialQueryMode NONE = new SpatialQueryMode(1, 1);
	public static final SpatialQueryMode INTERSECT = new SpatialQueryMode(2, 2);

	protected SpatialQueryMode(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
