// Stand-in for the GIS SDK's navigation drawing (the navigation engine is not available here): with no
// route there is nothing to draw.
package com.torrerio.mapping;

import android.graphics.Canvas;

import com.torrerio.navi.Navigation2;

class Navigation2Factory {
	static void drawNavigation(Navigation2 navigation, Canvas canvas, double mapRotation) {
	}
}
