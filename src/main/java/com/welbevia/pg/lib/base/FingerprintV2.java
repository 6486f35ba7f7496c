package com.welbevia.pg.lib.base;

import java.io.Serializable;

public class FingerprintV2 implements Serializable {

	private static final long serialVersionUID = 1L;
	protected LocationV2 location;
	protected Measurement measurement;

	/**
	 * Stores the given objects without copying, so later changes to them show here.
	 */
	public FingerprintV2(LocationV2 location, Measurement measurement) {

		super();
		this.location = location;
		this.measurement = measurement;
	}

	/**
	 * Starts with empty location and measurement objects, so the getters do not return null unless
	 * null is set.
	 */
	public FingerprintV2() {

		this(new LocationV2(), new Measurement());
	}

	/**
	 * @return the location
	 */
	public LocationV2 getLocation() {
		return location;
	}

	/**
	 * @param location
	 *            the location to set
	 */
	public void setLocation(LocationV2 location) {
		this.location = location;
	}

	/**
	 * @return the measurement
	 */
	public Measurement getMeasurement() {
		return measurement;
	}

	/**
	 * @param measurement
	 *            the measurement to set
	 */
	public void setMeasurement(Measurement measurement) {
		this.measurement = measurement;
	}

}
