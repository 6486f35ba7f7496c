// Stand-in for the GIS SDK's LayerGroup (it stands for the native engine, which is not available here): layers kept together
// in a map's layer list. A layer is in one place at a time: adding or inserting it elsewhere moves it.
package com.torrerio.mapping;

import java.util.ArrayList;

public class LayerGroup extends Layer {
	private final ArrayList<Layer> children = new ArrayList<Layer>();

	LayerGroup(String name) {
		super(null, name);
	}

	public int getCount() {
		return children.size();
	}

	public Layer get(int index) {
		return children.get(index);
	}

	public int indexOf(Layer layer) {
		return children.indexOf(layer);
	}

	public void add(Layer layer) {
		insert(children.size(), layer);
	}

	public boolean insert(int index, Layer layer) {
		if (layer == null || layer == this) {
			return false;
		}
		Layers.detach(layer);
		index = Math.max(0, Math.min(index, children.size()));
		children.add(index, layer);
		layer.parentGroup = this;
		changed();
		return true;
	}

	public LayerGroup insertGroup(int index, String name) {
		LayerGroup group = new LayerGroup(name);
		insert(index, group);
		return group;
	}

	public boolean removeLayer(Layer layer, boolean dispose) {
		if (!children.remove(layer)) {
			return false;
		}
		layer.parentGroup = null;
		if (dispose) {
			layer.dispose();
		}
		changed();
		return true;
	}

	/** Puts the group's layers in its place and removes the group. */
	public boolean ungroup() {
		ArrayList<Layer> layers = new ArrayList<Layer>(children);
		if (parentGroup != null) {
			LayerGroup parent = parentGroup;
			int index = parent.indexOf(this);
			for (int i = 0; i < layers.size(); i++) {
				parent.insert(index + 1 + i, layers.get(i));
			}
			parent.removeLayer(this, false);
		} else if (owner != null) {
			Layers list = owner;
			int index = list.getLayerList().indexOf(this);
			for (int i = 0; i < layers.size(); i++) {
				list.insert(index + 1 + i, layers.get(i));
			}
			list.removeLayer(this, false);
		} else {
			return false;
		}
		return true;
	}

	void detachChild(Layer layer) {
		children.remove(layer);
		layer.parentGroup = null;
	}
}
