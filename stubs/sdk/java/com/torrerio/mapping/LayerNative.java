// Stand-in for the GIS SDK's native layer (it stands for the native engine, which is not available here): plain Java, the style
// handle of each layer handle.
package com.torrerio.mapping;

import java.util.HashMap;

class LayerNative {
	private static final HashMap<Long, Long> styles = new HashMap<Long, Long>();

	static long jni_GetStyle(long layerHandle) {
		synchronized (styles) {
			Long style = styles.get(layerHandle);
			return style == null ? 0 : style;
		}
	}

	static void jni_SetStyle(long layerHandle, long styleHandle) {
		synchronized (styles) {
			styles.put(layerHandle, styleHandle);
		}
	}
}
