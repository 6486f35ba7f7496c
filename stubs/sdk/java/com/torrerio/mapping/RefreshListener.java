// Stand-in for the GIS SDK's RefreshListener (the SDK itself is not available here).
package com.torrerio.mapping;

public interface RefreshListener {
	void mapRefresh();
}
