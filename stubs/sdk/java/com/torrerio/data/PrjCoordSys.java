// Stand-in for the GIS SDK's PrjCoordSys (it stands for the native engine, which is not available here): only the type is kept,
// by handle as the engine keeps it, so a wrapper made from a handle has the type set under it.
package com.torrerio.data;

import java.util.HashMap;

public class PrjCoordSys extends InternalHandleDisposable {
	private static final HashMap<Long, PrjCoordSysType> types = new HashMap<Long, PrjCoordSysType>();

	public PrjCoordSys() {
		setHandle(newHandle(), true);
	}

	public PrjCoordSys(PrjCoordSysType type) {
		this();
		setType(type);
	}

	public PrjCoordSysType getType() {
		synchronized (types) {
			PrjCoordSysType type = types.get(getHandle());
			return type == null ? PrjCoordSysType.PCS_NON_EARTH : type;
		}
	}

	public void setType(PrjCoordSysType type) {
		synchronized (types) {
			types.put(getHandle(), type);
		}
	}

	@Override
	public void dispose() {
		clearHandle();
	}
}
