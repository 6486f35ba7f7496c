// Stand-in for the GIS SDK's TrackingLayer (it stands for the native engine, which is not available here); the stand-in
// engine gives a map none.
package com.torrerio.mapping;

public class TrackingLayer {
	private Map map;

	private TrackingLayer() {
	}

	static TrackingLayer createInstance(long handle, Map map) {
		TrackingLayer layer = new TrackingLayer();
		layer.map = map;
		return layer;
	}
}
