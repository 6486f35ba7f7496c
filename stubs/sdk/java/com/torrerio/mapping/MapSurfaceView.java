// Stand-in for the GIS SDK's MapSurfaceView (the SDK itself is not available here); only its type
// is named in this tree.
package com.torrerio.mapping;

public class MapSurfaceView {
	private MapSurfaceView() {
	}
}
