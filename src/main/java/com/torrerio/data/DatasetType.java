// The GIS SDK's DatasetType constants.
package com.torrerio.data;

/**
 * Fifteen dataset-kind constants numbered 1 to 15 in declaration order, each using the same number
 * as value and engine value. Equality and hashCode come from the class and the value only.
 * Enum.parse looks a constant up by field name with case ignored, and toString gives that field
 * name back.
 */
public class DatasetType extends Enum {
	public static final DatasetType TABULAR = new DatasetType(1, 1);
	public static final DatasetType POINT = new DatasetType(2, 2);
	public static final DatasetType LINE = new DatasetType(3, 3);
	public static final DatasetType REGION = new DatasetType(4, 4);
	public static final DatasetType TEXT = new DatasetType(5, 5);
	public static final DatasetType CAD = new DatasetType(6, 6);
	public static final DatasetType IMAGE = new DatasetType(7, 7);
	public static final DatasetType GRID = new DatasetType(8, 8);
	public static final DatasetType NETWORK = new DatasetType(9, 9);
	public static final DatasetType WMS = new DatasetType(10, 10);
	public static final DatasetType WCS = new DatasetType(11, 11);
	public static final DatasetType WFS = new DatasetType(12, 12);
	public static final DatasetType POINT3D = new DatasetType(13, 13);
	public static final DatasetType LINE3D = new DatasetType(14, 14);
	public static final DatasetType REGION3D = new DatasetType(15, 15);

	protected DatasetType(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
