// Stand-in for the GIS SDK's native import settings (it stands for the native engine, which is not
// available here): plain Java. One table per file format; the engine knows only the handles it made.
package com.torrerio.data;

import java.util.HashMap;

class ImportSettingNatives {
	private final String format;
	private final HashMap<Long, Long> spatialIndexes = new HashMap<Long, Long>();

	ImportSettingNatives(String format) {
		this.format = format;
	}

	synchronized long create() {
		long handle = InternalHandleDisposable.newHandle();
		spatialIndexes.put(handle, 0L);
		return handle;
	}

	synchronized void setSpatialIndex(long handle, long spatialIndex) {
		known(handle);
		spatialIndexes.put(handle, spatialIndex);
	}

	synchronized void delete(long handle) {
		known(handle);
		spatialIndexes.remove(handle);
	}

	private void known(long handle) {
		if (!spatialIndexes.containsKey(handle)) {
			throw new IllegalArgumentException("not a " + format + " import setting: " + handle);
		}
	}
}
