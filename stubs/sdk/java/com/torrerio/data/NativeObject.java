// Stand-in for the GIS SDK's base of engine-backed data objects (it stands for the native engine, which is not available here).
package com.torrerio.data;

public class NativeObject extends InternalHandleDisposable {
	private SpatialIndexType spatialIndex;

	protected void setHandle(long handle) {
		super.setHandle(handle, getIsDisposable());
	}

	protected void initSpatialIndex(SpatialIndexType type) {
		this.spatialIndex = type;
	}

	@Override
	public void dispose() {
		clearHandle();
	}
}
