// Stand-in for the GIS SDK's drawing context of a map (the engine is not available here): there is
// no engine drawing context, so its handle is 0.
package com.torrerio.mapping;

class RenderContext {
	long getNativeHandle() {
		return 0;
	}
}
