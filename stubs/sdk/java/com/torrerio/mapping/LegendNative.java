// Stand-in for the GIS SDK's native legend (the engine is not available here): plain Java. Without
// the engine no layer reports legend items, so the listener is only kept.
package com.torrerio.mapping;

import android.graphics.Bitmap;

import java.util.HashMap;

class LegendNative {
	private static final HashMap<Long, LegendChangedListener> listeners = new HashMap<Long, LegendChangedListener>();

	private static long lastHandle = 0;

	static synchronized long jni_New() {
		return ++lastHandle;
	}

	/** Registers the legend for the map; the engine would call it back with the items to show. */
	static void jni_SetLegendChangedListener(Object legend, long mapHandle) {
		synchronized (listeners) {
			listeners.put(mapHandle, (LegendChangedListener) legend);
		}
	}

	/** The engine's key for an Android colour: its RGB part. */
	static int jni_GetUGCColor(long handle, int color) {
		return color & 0xffffff;
	}

	/** Draws legend item id into bitmap and returns its caption; with no engine items there is none. */
	static String jni_GetLegendItem(long handle, int type, int id, Bitmap bitmap, long mapHandle, long renderContext) {
		return String.valueOf(id);
	}
}
