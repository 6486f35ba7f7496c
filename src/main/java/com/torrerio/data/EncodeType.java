// The GIS SDK's EncodeType constants.
package com.torrerio.data;

public class EncodeType extends Enum {
	public static final EncodeType NONE = new EncodeType(1, 1);

	protected EncodeType(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
