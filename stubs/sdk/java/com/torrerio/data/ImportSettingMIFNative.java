// Stand-in for the GIS SDK's native MIF import setting (the engine is not available here): plain Java.
package com.torrerio.data;

import java.util.HashMap;

class ImportSettingMIFNative {
	private static final HashMap<Long, Long> spatialIndexes = new HashMap<Long, Long>();

	static void jni_SetSpatialIndex(long handle, long spatialIndex) {
		synchronized (spatialIndexes) {
			spatialIndexes.put(handle, spatialIndex);
		}
	}

	static void jni_Delete(long handle) {
		synchronized (spatialIndexes) {
			spatialIndexes.remove(handle);
		}
	}
}
