// Stand-in for the GIS SDK's MapOperateListener (the SDK itself is not available here).
package com.torrerio.mapping;

public interface MapOperateListener {
	void mapOpened();

	void mapClosed();
}
