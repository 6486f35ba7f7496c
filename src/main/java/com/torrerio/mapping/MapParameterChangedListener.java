// The GIS SDK's MapParameterChangedListener.
package com.torrerio.mapping;

/**
 * Callbacks for when the map's centre, scale or rotation angle changes.
 */
public interface MapParameterChangedListener {
	void boundsChanged(com.torrerio.data.Point2D newMapCenter);

	void scaleChanged(double newScale);

	void angleChanged(double newAngle);
}
