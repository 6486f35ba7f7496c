package com.welbevia.pg.lib.base;

import java.io.Serializable;

/**
 * A geographic point (latitude, longitude), used for the start and end positions of a map.
 */
public class Position implements Serializable {
	private static final long serialVersionUID = 1L;
	private double lat;
	private double lon;

	public Position() {
	}

	public Position(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}
}
