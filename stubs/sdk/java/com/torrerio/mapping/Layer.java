// Stand-in for the GIS SDK's Layer (it stands for the native engine, which is not available here): a dataset shown in a map.
package com.torrerio.mapping;

import com.torrerio.data.Dataset;
import com.torrerio.data.InternalHandleDisposable;

public class Layer extends InternalHandleDisposable {
	private Dataset dataset;
	private String name;
	private boolean visible = true;
	private boolean selectable = true;
	private boolean editable = false;
	LayerGroup parentGroup;
	Layers owner;

	Layer(Dataset dataset, String name) {
		setHandle(newHandle(), false);
		this.dataset = dataset;
		this.name = name;
	}

	public Dataset getDataset() {
		return dataset;
	}

	public String getName() {
		return name;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		changed();
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
		changed();
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		changed();
	}

	/** The group holding this layer, or null when it sits directly in the map's layers. */
	public LayerGroup getParentGroup() {
		return parentGroup;
	}

	/** The theme of a thematic layer; a dataset layer has none. */
	public Theme GetTheme() {
		return null;
	}

	/** The layers of the map this layer is in (through its groups). */
	Layers getLayers() {
		return parentGroup != null ? parentGroup.getLayers() : owner;
	}

	void changed() {
		Layers layers = getLayers();
		if (layers != null) {
			layers.changed();
		}
	}

	@Override
	protected void clearHandle() {
		super.clearHandle();
	}

	@Override
	public void dispose() {
		clearHandle();
	}
}
