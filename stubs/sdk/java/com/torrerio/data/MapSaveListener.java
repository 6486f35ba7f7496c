// Stand-in for the GIS SDK's MapSaveListener (the SDK itself is not available here).
package com.torrerio.data;

public interface MapSaveListener {
	/** Saves the map if needed; returns its name, or null when nothing was saved. */
	String saveMap();
}
