package com.welbevia.pg.lib.base;

import java.util.List;

/**
 * A list of locations together with a next segment value.
 */
public class LocationListResponse {
	/**
	 * @return the nextSegment
	 */
	public int getNextSegment() {
		return nextSegment;
	}

	/**
	 * @param nextSegment
	 *            the nextSegment to set
	 */
	public void setNextSegment(int nextSegment) {
		this.nextSegment = nextSegment;
	}

	/**
	 * @return the locationList
	 */
	public List<LocationV2> getLocationList() {
		return locationList;
	}

	/**
	 * @param locationList
	 *            the locationList to set
	 */
	public void setLocationList(List<LocationV2> locationList) {
		this.locationList = locationList;
	}

	/**
	 * Defaults to -1 until set, while locationList stays null until set.
	 */
	private int nextSegment = -1;
	private List<LocationV2> locationList;
}
