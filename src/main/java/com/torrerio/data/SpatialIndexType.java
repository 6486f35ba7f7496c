// The GIS SDK's SpatialIndexType constants.
package com.torrerio.data;

/**
 * Spatial index constants whose values do not follow declaration order: TILE is 5 and
 * MULTI_LEVEL_GRID 4. Each value equals its engine value, and NONE is the package's default index
 * type.
 */
public class SpatialIndexType extends Enum {
	public static final SpatialIndexType NONE = new SpatialIndexType(1, 1);
	public static final SpatialIndexType RTREE = new SpatialIndexType(2, 2);
	public static final SpatialIndexType QTREE = new SpatialIndexType(3, 3);
	public static final SpatialIndexType TILE = new SpatialIndexType(5, 5);
	public static final SpatialIndexType MULTI_LEVEL_GRID = new SpatialIndexType(4, 4);

	protected SpatialIndexType(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
