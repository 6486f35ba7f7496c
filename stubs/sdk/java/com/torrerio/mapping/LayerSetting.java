// Stand-in for the GIS SDK's LayerSetting (the SDK itself is not available here): base of a layer's
// display settings.
package com.torrerio.mapping;

public abstract class LayerSetting {
	private boolean modified = false;

	public abstract LayerSettingType getType();

	void setModified(boolean modified) {
		this.modified = modified;
	}
}
