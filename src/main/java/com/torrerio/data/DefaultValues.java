// The GIS SDK's default values.
package com.torrerio.data;

class DefaultValues {
	static final SpatialIndexType SPATIAL_INDEX = SpatialIndexType.NONE;
}
