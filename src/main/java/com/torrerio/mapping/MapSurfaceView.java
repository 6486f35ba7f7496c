// The GIS SDK's MapSurfaceView; only its type
// is named in this tree.
package com.torrerio.mapping;

public class MapSurfaceView {
	private MapSurfaceView() {
	}
}
