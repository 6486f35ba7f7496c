// Stand-in for the GIS SDK's native SHP import setting (it stands for the native engine, which is not available here): plain Java.
package com.torrerio.data;

import java.util.HashMap;

class ImportSettingSHPNative {
	private static final HashMap<Long, Long> spatialIndexes = new HashMap<Long, Long>();

	static long jni_New() {
		long handle = InternalHandleDisposable.newHandle();
		synchronized (spatialIndexes) {
			spatialIndexes.put(handle, 0L);
		}
		return handle;
	}

	static void jni_SetSpatialIndex(long handle, long spatialIndex) {
		synchronized (spatialIndexes) {
			known(handle);
			spatialIndexes.put(handle, spatialIndex);
		}
	}

	static void jni_Delete(long handle) {
		synchronized (spatialIndexes) {
			known(handle);
			spatialIndexes.remove(handle);
		}
	}

	/** the engine knows only the handles it made */
	private static void known(long handle) {
		if (!spatialIndexes.containsKey(handle)) {
			throw new IllegalArgumentException("not a SHP import setting: " + handle);
		}
	}
}
