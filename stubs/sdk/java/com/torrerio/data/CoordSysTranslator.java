// Stand-in for the GIS SDK's CoordSysTranslator (the projection engine is not available here).
package com.torrerio.data;

public class CoordSysTranslator {
	/**
	 * Converts the points in place from one coordinate system to the other. Without the projection
	 * engine only a conversion between systems of the same type can be done (the points stay as they
	 * are); anything else returns false and leaves the points unchanged.
	 */
	public static boolean convert(Point2Ds points, PrjCoordSys source, PrjCoordSys target,
			CoordSysTransParameter parameter, CoordSysTransMethod method) {
		if (points == null || source == null || target == null) {
			return false;
		}
		return source.getType() != null && source.getType().equals(target.getType());
	}
}
