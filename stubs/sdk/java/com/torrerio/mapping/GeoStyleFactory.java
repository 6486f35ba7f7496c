// Stand-in for the GIS SDK's GeoStyle factory (it stands for the native engine, which is not available here).
package com.torrerio.mapping;

import com.torrerio.data.GeoStyle;
import com.torrerio.data.InternalHandle;

class GeoStyleFactory {
	/** A style over an engine handle that the engine owns. */
	static GeoStyle fromHandle(long handle) {
		GeoStyle style = new GeoStyle();
		InternalHandle.setHandle(style, handle, false);
		return style;
	}

	/** A style over an engine handle that the style owns. */
	static GeoStyle createInstance(long handle) {
		GeoStyle style = new GeoStyle();
		InternalHandle.setHandle(style, handle, true);
		return style;
	}

	static void changeHandle(GeoStyle style, long handle) {
		InternalHandle.setHandle(style, handle, true);
	}
}
