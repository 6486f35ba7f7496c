// The GIS SDK's CoordSysTransMethod constants.
package com.torrerio.data;

/**
 * Holds one transformation-method constant, value and engine value 1; Enum.parse finds it by field
 * name.
 */
public class CoordSysTransMethod extends Enum {
	public static final CoordSysTransMethod MTH_GEOCENTRIC_TRANSLATION = new CoordSysTransMethod(1, 1);

	protected CoordSysTransMethod(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
