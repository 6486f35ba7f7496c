// Stand-in for the GIS SDK's Navigation (it stands for the navigation engine, which is not available
// here): the route and guidance come from the engine stand-in (Guide), as for Navigation2, with the
// car's place on the route.
package com.torrerio.navi;

import com.torrerio.data.Point2D;

public class Navigation extends Navigation2 {

	/** The navigation of a map control (MapControl.getNavigation). */
	public Navigation() {
	}

	/** Where the car is on the route; null before guidance starts. */
	public Point2D getCarPosition() {
		return guide.getCar();
	}

	/** The car's heading in degrees, clockwise from north. */
	public double getCarAngle() {
		return guide.getAngle();
	}
}
