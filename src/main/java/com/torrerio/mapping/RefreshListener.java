// The GIS SDK's RefreshListener.
package com.torrerio.mapping;

public interface RefreshListener {
	void mapRefresh();
}
