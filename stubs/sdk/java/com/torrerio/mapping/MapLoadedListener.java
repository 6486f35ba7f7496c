// Stand-in for the GIS SDK's MapLoadedListener (the SDK itself is not available here).
package com.torrerio.mapping;

public interface MapLoadedListener {
	void onMapLoaded();
}
