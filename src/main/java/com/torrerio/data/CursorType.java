// The GIS SDK's CursorType constants.
package com.torrerio.data;

/**
 * Two cursor constants, STATIC and DYNAMIC, whose values equal their engine values, 1 and 2.
 */
public class CursorType extends Enum {
	public static final CursorType STATIC = new CursorType(1, 1);
	public static final CursorType DYNAMIC = new CursorType(2, 2);

	protected CursorType(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
