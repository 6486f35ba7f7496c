// The GIS SDK's LayerSettingType constants.
package com.torrerio.mapping;

/**
 * Layer setting kind constants; VECTOR uses 0 for both value and engine value.
 */
public class LayerSettingType extends com.torrerio.data.Enum {
	public static final LayerSettingType VECTOR = new LayerSettingType(0, 0);

	protected LayerSettingType(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
