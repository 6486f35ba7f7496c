// Stand-in for the GIS SDK's Navigation (the navigation engine is not available here): no route is ever
// computed, so guidance never starts; the controls only keep their state.
package com.torrerio.navi;

import com.torrerio.data.GeoLine;
import com.torrerio.data.Point2D;

import java.util.Vector;

public class Navigation {
	private final Vector<NaviListener> listeners = new Vector<NaviListener>();
	private boolean carUpFront = false;
	private boolean guiding = false;
	private boolean paused = false;

	Navigation() {
	}

	public void addNaviInfoListener(NaviListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public boolean getCarUpFront() {
		return carUpFront;
	}

	public boolean setCarUpFront(boolean carUpFront) {
		this.carUpFront = carUpFront;
		return true;
	}

	public boolean pauseGuide() {
		paused = guiding;
		return guiding;
	}

	public boolean resumeGuide() {
		paused = false;
		return guiding;
	}

	public boolean stopGuide() {
		boolean wasGuiding = guiding;
		guiding = false;
		paused = false;
		if (wasGuiding) {
			for (NaviListener listener : new Vector<NaviListener>(listeners)) {
				listener.onStopNavi();
			}
		}
		return true;
	}

	/** Centres the map on the car; nothing to do while not guiding. */
	public boolean locateMap() {
		return guiding;
	}

	/** The route being guided along; null while there is none. */
	public GeoLine getRoute() {
		return null;
	}

	/** The path being guided along; null while there is none. */
	public NaviPath getNaviPath() {
		return null;
	}

	public boolean isGuiding() {
		return guiding;
	}

	public Point2D getCarPosition() {
		return null;
	}

	public double getCarAngle() {
		return 0;
	}
}
