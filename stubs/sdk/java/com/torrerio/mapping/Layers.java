// Stand-in for the GIS SDK's Layers (it stands for the native engine, which is not available here): the layer list of a map,
// index 0 drawn on top.
package com.torrerio.mapping;

import com.torrerio.data.Dataset;

import java.util.ArrayList;
import java.util.List;

public class Layers {
	private final ArrayList<Layer> items = new ArrayList<Layer>();
	private Map map;
	private LayersStateListener stateListener;
	private boolean unsavedChanges = false;

	private Layers() {
	}

	static Layers createInstance(long handle, Map map) {
		Layers layers = new Layers();
		layers.map = map;
		return layers;
	}

	/** The list itself (Map clears it when the map closes). */
	ArrayList<Layer> getItems() {
		return items;
	}

	public List<Layer> getLayerList() {
		return items;
	}

	void setLayersStateListener(LayersStateListener listener) {
		this.stateListener = listener;
	}

	public int getCount() {
		return items.size();
	}

	public Layer get(int index) {
		return items.get(index);
	}

	/** Index of the top-level layer with that name, or -1. */
	public int indexOf(String name) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/** Adds a layer showing the dataset at the top of the map, visible or not. */
	public Layer add(Dataset dataset, boolean isVisible) {
		if (dataset == null) {
			return null;
		}
		String name = dataset.getName();
		for (int n = 1; indexOf(name) != -1; n++) {
			name = dataset.getName() + "#" + n;
		}
		Layer layer = new Layer(dataset, name);
		layer.setVisible(isVisible);
		insert(0, layer);
		return layer;
	}

	public boolean insert(int index, Layer layer) {
		if (layer == null) {
			return false;
		}
		detach(layer);
		index = Math.max(0, Math.min(index, items.size()));
		items.add(index, layer);
		layer.owner = this;
		changed();
		return true;
	}

	public LayerGroup insertGroup(int index, String name) {
		LayerGroup group = new LayerGroup(name);
		insert(index, group);
		return group;
	}

	public boolean removeLayer(Layer layer, boolean dispose) {
		if (!items.remove(layer)) {
			return false;
		}
		layer.owner = null;
		if (dispose) {
			layer.dispose();
		}
		changed();
		return true;
	}

	boolean hasUnsavedChanges() {
		return unsavedChanges;
	}

	void clearUnsavedChanges() {
		unsavedChanges = false;
	}

	void changed() {
		unsavedChanges = true;
		if (map != null) {
			LegendNative.layersChanged(com.torrerio.data.InternalHandle.getHandle(map));
		}
	}

	/** Takes the layer out of wherever it is. */
	static void detach(Layer layer) {
		if (layer.parentGroup != null) {
			layer.parentGroup.detachChild(layer);
		} else if (layer.owner != null) {
			layer.owner.items.remove(layer);
			layer.owner = null;
		}
	}
}
