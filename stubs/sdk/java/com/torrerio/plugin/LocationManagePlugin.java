// Stand-in for the GIS SDK's location plug-in (it stands for the native engine, which is not available here): only the data
// types its listeners receive; nothing in this tree reads their contents.
package com.torrerio.plugin;

public class LocationManagePlugin {
	/** One GPS fix. */
	public static class GPSData {
	}

	/** One satellite in view. */
	public static class Satellite {
	}
}
