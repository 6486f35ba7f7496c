// Stand-in for the GIS SDK's PrjCoordSys factory (it stands for the native engine, which is not available here).
package com.torrerio.mapping;

import com.torrerio.data.InternalHandle;
import com.torrerio.data.PrjCoordSys;

class PrjCoordSysFactory {
	static PrjCoordSys fromHandle(long handle, boolean disposable) {
		PrjCoordSys prjCoordSys = new PrjCoordSys();
		InternalHandle.setHandle(prjCoordSys, handle, disposable);
		return prjCoordSys;
	}
}
