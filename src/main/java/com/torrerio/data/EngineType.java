// The GIS SDK's EngineType constants.
package com.torrerio.data;

public class EngineType extends Enum {
	public static final EngineType Rest = new EngineType(1, 1);

	protected EngineType(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
