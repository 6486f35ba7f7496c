// The GIS SDK's ThemeType constants.
package com.torrerio.mapping;

public class ThemeType extends com.torrerio.data.Enum {
	/**
	 * Each constant passes the same number as both value and ugcValue; the numbers skip 6 and 8 to
	 * 10, so they are not positions in a sequence.
	 */
	public static final ThemeType UNIQUE = new ThemeType(1, 1);
	public static final ThemeType RANGE = new ThemeType(2, 2);
	public static final ThemeType GRAPH = new ThemeType(3, 3);
	public static final ThemeType GRADUATEDSYMBOL = new ThemeType(4, 4);
	public static final ThemeType DOTDENSITY = new ThemeType(5, 5);
	public static final ThemeType LABEL = new ThemeType(7, 7);
	public static final ThemeType GRIDUNIQUE = new ThemeType(11, 11);
	public static final ThemeType GRIDRANGE = new ThemeType(12, 12);

	/**
	 * Protected, so only this class and its subclasses create instances; each constant above is
	 * one shared instance.
	 */
	protected ThemeType(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
