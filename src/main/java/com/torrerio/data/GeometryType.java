// The GIS SDK's GeometryType constants.
package com.torrerio.data;

/**
 * Seven geometry-kind constants numbered 1 to 7, each returned by one Geometry subclass's getType;
 * value and engine value are the same, and equality compares class and value only.
 */
public class GeometryType extends Enum {
	public static final GeometryType GEOPOINT = new GeometryType(1, 1);
	public static final GeometryType GEOLINE = new GeometryType(2, 2);
	public static final GeometryType GEOREGION = new GeometryType(3, 3);
	public static final GeometryType GEOTEXT = new GeometryType(4, 4);
	public static final GeometryType GEOPOINT3D = new GeometryType(5, 5);
	public static final GeometryType GEOLINE3D = new GeometryType(6, 6);
	public static final GeometryType GEOREGION3D = new GeometryType(7, 7);

	protected GeometryType(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
