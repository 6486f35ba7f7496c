// The GIS SDK's FieldType constants.
package com.torrerio.data;

/**
 * Eleven field-type constants numbered 1 to 11, the same number serving as value and engine value.
 * Enum.parse resolves a name such as "int32" to INT32 with case ignored, and toString returns the
 * name of the field that holds the constant.
 */
public class FieldType extends Enum {
	public static final FieldType BOOLEAN = new FieldType(1, 1);
	public static final FieldType BYTE = new FieldType(2, 2);
	public static final FieldType INT16 = new FieldType(3, 3);
	public static final FieldType INT32 = new FieldType(4, 4);
	public static final FieldType INT64 = new FieldType(5, 5);
	public static final FieldType SINGLE = new FieldType(6, 6);
	public static final FieldType DOUBLE = new FieldType(7, 7);
	public static final FieldType DATETIME = new FieldType(8, 8);
	public static final FieldType CHAR = new FieldType(9, 9);
	public static final FieldType TEXT = new FieldType(10, 10);
	public static final FieldType WTEXT = new FieldType(11, 11);

	protected FieldType(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
