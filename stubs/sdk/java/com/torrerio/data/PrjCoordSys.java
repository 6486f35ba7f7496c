// Stand-in for the GIS SDK's PrjCoordSys (it stands for the native engine, which is not available here): only the type is kept.
package com.torrerio.data;

public class PrjCoordSys extends InternalHandleDisposable {
	private PrjCoordSysType type = PrjCoordSysType.PCS_NON_EARTH;

	public PrjCoordSys() {
		setHandle(newHandle(), true);
	}

	public PrjCoordSys(PrjCoordSysType type) {
		this();
		setType(type);
	}

	PrjCoordSys(long handle, boolean disposable) {
		setHandle(handle, disposable);
	}

	public PrjCoordSysType getType() {
		return type;
	}

	public void setType(PrjCoordSysType type) {
		this.type = type;
	}

	@Override
	public void dispose() {
		clearHandle();
	}
}
