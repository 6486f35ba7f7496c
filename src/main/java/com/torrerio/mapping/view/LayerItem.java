// The GIS SDK's layer list entry.
package com.torrerio.mapping.view;

import com.torrerio.data.DatasetType;
import com.torrerio.mapping.Layer;

import java.util.ArrayList;
import java.util.List;

/**
 * One layer (or group) in the layer manager's tree: its place in the tree, whether a group is
 * expanded, and the resource ids of the icons its row shows (-1 = none).
 * The ids are written by LayerTreeUtils.assignLayoutIds and by the list's click handlers.
 */
public class LayerItem {
	private final Layer layer;
	private LayerItem parent;
	private final List<LayerItem> children = new ArrayList<LayerItem>();
	private boolean leaf = true;
	private boolean expanded = false;
	private DatasetType datasetType;

	private int expandIconId = -1;
	private int visibleIconId = -1;
	private int visibleToggleIconId = -1;
	private int selectableIconId = -1;
	private int selectableToggleIconId = -1;
	private int editableIconId = -1;
	private int editableToggleIconId = -1;
	private int typeIconId = -1;

	public LayerItem(Layer layer) {
		this.layer = layer;
	}

	public Layer getLayer() {
		return layer;
	}

	public String getName() {
		return layer.getName();
	}

	/** Depth in the tree: 0 for a layer directly in the map. */
	public int getLevel() {
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	public List<LayerItem> getChildren() {
		return children;
	}

	public LayerItem getParent() {
		return parent;
	}

	public void setParent(LayerItem parent) {
		this.parent = parent;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	/** Whether a group shows its layers. */
	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/** Same as setExpanded: the tree builder opens the groups above the detailed level with it. */
	public void setHidden(boolean expanded) {
		this.expanded = expanded;
	}

	/** Same as isExpanded. */
	public boolean isDetailed() {
		return expanded;
	}

	/** Whether the row is in the list: every group above it is expanded. */
	public boolean isVisible() {
		return parent == null || (parent.isExpanded() && parent.isVisible());
	}

	/** Rows are not selected in the stand-in list. */
	public boolean isSelected() {
		return false;
	}

	/** Whether the layer is shown on the map. */
	public boolean isServiceItem() {
		return layer.isVisible();
	}

	/** Whether the layer's objects can be selected. */
	public boolean isEditable() {
		return layer.isSelectable();
	}

	/** Whether the layer can be edited. */
	public boolean hasExtraContent() {
		return layer.isEditable();
	}

	public DatasetType getDatasetType() {
		return datasetType;
	}

	public void setDatasetType(DatasetType datasetType) {
		this.datasetType = datasetType;
	}

	public void setExpandIconId(int id) {
		expandIconId = id;
	}

	public void setTypeIconId(int id) {
		typeIconId = id;
	}

	public int getExpandIconId() {
		return expandIconId;
	}

	public int getVisibleIconId() {
		return visibleIconId;
	}

	public void setVisibleIconId(int id) {
		visibleIconId = id;
	}

	public int getVisibleToggleIconId() {
		return visibleToggleIconId;
	}

	public void setVisibleToggleIconId(int id) {
		visibleToggleIconId = id;
	}

	public int getSelectableIconId() {
		return selectableIconId;
	}

	public void setSelectableIconId(int id) {
		selectableIconId = id;
	}

	public int getSelectableToggleIconId() {
		return selectableToggleIconId;
	}

	public void setSelectableToggleIconId(int id) {
		selectableToggleIconId = id;
	}

	public int getEditableIconId() {
		return editableIconId;
	}

	public void setEditableIconId(int id) {
		editableIconId = id;
	}

	public int getEditableToggleIconId() {
		return editableToggleIconId;
	}

	public void setEditableToggleIconId(int id) {
		editableToggleIconId = id;
	}

	public int getTypeIconId() {
		return typeIconId;
	}
}
