// The GIS SDK's MapSaveListener.
package com.torrerio.data;

public interface MapSaveListener {
	/** Saves the map if needed; returns its name, or null when nothing was saved. */
	String saveMap();
}
