// Stand-in for the GIS SDK's ScreenLayer (it stands for the native engine, which is not available here); the stand-in
// engine gives a map none.
package com.torrerio.mapping;

public class ScreenLayer {
	private Map map;

	private ScreenLayer() {
	}

	static ScreenLayer createInstance(long handle, Map map) {
		ScreenLayer layer = new ScreenLayer();
		layer.map = map;
		return layer;
	}
}
