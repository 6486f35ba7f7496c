// Stand-in for the GIS SDK's NaviPath (the navigation engine is not available here).
package com.torrerio.navi;

public class NaviPath {
	private double length;
	private double time;

	NaviPath(double length, double time) {
		this.length = length;
		this.time = time;
	}

	/** Length of the route in metres. */
	public double getLength() {
		return length;
	}

	/** Time the route takes. */
	public double getTime() {
		return time;
	}
}
