// The GIS SDK's PrjCoordSysType constants.
package com.torrerio.data;

/**
 * Two projected coordinate-system constants, values 1 and 2, each equal to its engine value and
 * found by name through Enum.parse.
 */
public class PrjCoordSysType extends Enum {
	public static final PrjCoordSysType PCS_NON_EARTH = new PrjCoordSysType(1, 1);
	public static final PrjCoordSysType PCS_EARTH_LONGITUDE_LATITUDE = new PrjCoordSysType(2, 2);

	protected PrjCoordSysType(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
