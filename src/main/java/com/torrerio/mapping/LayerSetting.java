// The GIS SDK's LayerSetting: base of a layer's
// display settings.
package com.torrerio.mapping;

public abstract class LayerSetting {
	private boolean modified = false;

	public abstract LayerSettingType getType();

	void setModified(boolean modified) {
		this.modified = modified;
	}
}
