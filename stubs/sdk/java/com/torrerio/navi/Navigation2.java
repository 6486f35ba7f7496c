// Stand-in for the GIS SDK's Navigation2 (it stands for the navigation engine, which is not available
// here): the route and guidance come from the engine stand-in (Guide).
package com.torrerio.navi;

import com.torrerio.data.GeoLine;

public class Navigation2 {
	final Guide guide = new Guide();
	private boolean carUpFront = false;

	/** The navigation of a map control (MapControl.getNavigation2). */
	public Navigation2() {
	}

	public void addNaviInfoListener(NaviListener listener) {
		if (listener != null && !guide.listeners.contains(listener)) {
			guide.listeners.add(listener);
		}
	}

	/** Where the route starts (map coordinates). */
	public void setStartPoint(double x, double y) {
		guide.setStart(x, y);
	}

	/** Where the route ends (map coordinates). */
	public void setDestinationPoint(double x, double y) {
		guide.setDestination(x, y);
	}

	/** Computes the route from the start to the destination; false without both. */
	public boolean routeAnalyst() {
		return guide.analyse();
	}

	/** Starts guiding along the computed route; false without one. */
	public boolean startGuide(int mode) {
		return guide.start();
	}

	public boolean getCarUpFront() {
		return carUpFront;
	}

	public boolean setCarUpFront(boolean carUpFront) {
		this.carUpFront = carUpFront;
		return true;
	}

	public boolean pauseGuide() {
		guide.paused = guide.guiding;
		return guide.guiding;
	}

	public boolean resumeGuide() {
		guide.paused = false;
		return guide.guiding;
	}

	public boolean stopGuide() {
		return guide.stop();
	}

	/** Centres the map on the car; nothing to do while not guiding. */
	public boolean locateMap() {
		return guide.guiding;
	}

	/** The route being guided along; null before routeAnalyst. */
	public GeoLine getRoute() {
		return guide.getRoute();
	}

	/** The path of the route: its length and time; null before routeAnalyst. */
	public NaviPath getNaviPath() {
		return guide.getPath();
	}

	public boolean isGuiding() {
		return guide.guiding;
	}
}
