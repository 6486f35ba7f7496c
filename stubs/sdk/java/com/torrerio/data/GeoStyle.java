// Stand-in for the GIS SDK's GeoStyle (it stands for the native engine, which is not available here); the engine's style settings are not kept.
package com.torrerio.data;

public class GeoStyle extends InternalHandleDisposable {
	public GeoStyle() {
		setHandle(newHandle(), true);
	}

	@Override
	public GeoStyle clone() {
		return new GeoStyle();
	}

	@Override
	public void dispose() {
		clearHandle();
	}
}
