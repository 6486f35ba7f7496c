// Stand-in for the GIS SDK's MapParameterChangedListener (the SDK itself is not available here).
package com.torrerio.mapping;

public interface MapParameterChangedListener {
	void boundsChanged(com.torrerio.data.Point2D newMapCenter);

	void scaleChanged(double newScale);

	void angleChanged(double newAngle);
}
