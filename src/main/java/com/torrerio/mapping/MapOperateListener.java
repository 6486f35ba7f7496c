// The GIS SDK's MapOperateListener.
package com.torrerio.mapping;

public interface MapOperateListener {
	void mapOpened();

	void mapClosed();
}
