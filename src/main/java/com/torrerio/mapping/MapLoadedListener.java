// The GIS SDK's MapLoadedListener.
package com.torrerio.mapping;

public interface MapLoadedListener {
	void onMapLoaded();
}
