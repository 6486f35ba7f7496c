// Stand-in for the GIS SDK's default values (the SDK itself is not available here).
package com.torrerio.data;

class DefaultValues {
	static final SpatialIndexType SPATIAL_INDEX = SpatialIndexType.NONE;
}
