// The GIS SDK's DynamicAlignment: where a point's
// symbol or an element's name sits relative to its position.
package com.torrerio.mapping.dyn;

public enum DynamicAlignment {
	CENTER,
	LEFT,
	RIGHT,
	TOP,
	BOTTOM,
	LEFT_TOP,
	LEFT_BOTTOM,
	RIGHT_TOP,
	RIGHT_BOTTOM
}
