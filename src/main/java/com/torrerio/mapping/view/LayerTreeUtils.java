/*
 * Builds and edits a tree of LayerItem rows that mirrors a Layers collection and its nested
 * LayerGroups for a layer list view. buildLayerTree makes the item tree, and collectVisible
 * flattens it into rows, parents before children, setting each row's icon ids as it goes.
 * groupLayers, ungroupLayer and moveLayer each take a position in that flat list and change the
 * Layer model and the item tree together. None of them rebuilds the visible list, so it has to be
 * collected again afterwards.
 */
package com.torrerio.mapping.view;

import com.torrerio.data.DatasetType;
import com.torrerio.mapping.Layer;
import com.torrerio.mapping.LayerGroup;
import com.torrerio.mapping.Layers;
import com.torrerio.mapping.Map;
import com.torrerio.mapping.Theme;
import com.torrerio.mapping.ThemeType;

import java.util.ArrayList;
import java.util.List;

import com.torrerio.mapping.R;

class LayerTreeUtils {
	public static List<LayerItem> buildLayerTree(Layers layers, int detailedLevel) {
		return buildNodes(layers, detailedLevel);
	}
	
	/**
	 * Returns only the top-level items. Nested items are reached through each group item's
	 * children list, because addChildren attaches them there and never to ret. An item at depth d
	 * (top level is 0) is marked hidden when detailedLevel > d. So detailedLevel 2 hides levels 0
	 * and 1 and leaves level 2 and deeper unmarked, and 0 marks nothing.
	 */
	private static List<LayerItem> buildNodes(Layers layers, int detailedLevel) {
		List<LayerItem> ret = new ArrayList<LayerItem>();
		int count = layers.getCount();
		for (int i = 0; i < count; i++) {
			Layer layer = layers.get(i);
			LayerItem item = new LayerItem(layer);
			if (detailedLevel > 0) {
				item.setHidden(true);
			}
			ret.add(item);
			
			if (layer instanceof LayerGroup) {
				LayerGroup group = (LayerGroup)layer;
				addChildren(ret, item, group, detailedLevel, 1);
				item.setLeaf(false);
			} else {
				// Only leaves get a dataset type; groups keep none, which isRasterLayer and the
				// type icon choice use to tell groups apart.
				item.setDatasetType(layer.getDataset().getType());
				item.setLeaf(true);
			}
		}
		
		return ret;
	}
	
	/**
	 * Recursive helper for depth currentLevel. It links each child both ways (the parent's
	 * children list and setParent) and descends into nested groups with currentLevel+1. Top-level
	 * items made in buildNodes get no parent set.
	 */
	private static void addChildren(List<LayerItem> ret, LayerItem parent, LayerGroup group, 
			int detailedLevel, int currentLevel) {
		int count = group.getCount();
		for (int i = 0; i < count; i++) {
			Layer layer = group.get(i);
			LayerItem item = new LayerItem(layer);
			if (detailedLevel > currentLevel) {
				item.setHidden(true);
			}
			parent.getChildren().add(item);
			item.setParent(parent);
			
			if (layer instanceof LayerGroup) {
				LayerGroup g = (LayerGroup)layer;
				addChildren(ret, item, g, detailedLevel, currentLevel+1);
				item.setLeaf(false);
			} else {
				item.setDatasetType(layer.getDataset().getType());
				item.setLeaf(true);
			}
		}
	}
	
	/**
	 * Walks the tree depth first, parent before children, and adds each item that is visible or
	 * selected. Children are walked even when their parent is left out, so a row can appear
	 * without its group row. Icon ids are set only on the items added.
	 */
	public static List<LayerItem> collectVisible(List<LayerItem> tree) {
		List<LayerItem> ret = new ArrayList<LayerItem>();		
		for (LayerItem item : tree) {
			if (item.isVisible() || item.isSelected()) {
				assignLayoutIds(item);
				ret.add(item);
			}
			
			if (!item.isLeaf()) {
				collectInto(item.getChildren(), ret);
			}
		}
		
		return ret;
	}
	
	private static void collectInto(List<LayerItem> tree, List<LayerItem> flatList) {
		for (LayerItem item : tree) {
			if (item.isVisible() || item.isSelected()) {
				assignLayoutIds(item);
				flatList.add(item);
			}
			
			if (!item.isLeaf()) {
				collectInto(item.getChildren(), flatList);
			}
		}
	}
	
	/**
	 * Sets every icon id a row needs from its leaf or group state, detailed flag, service,
	 * editable and extra-content flags, dataset type and theme.
	 */
	private static void assignLayoutIds(LayerItem item) {
		if (!item.isLeaf() && item.isDetailed()) {
			item.setExpandIconId(R.drawable.com_group_open);
		} else if (!item.isLeaf() && !item.isDetailed()) {
			item.setExpandIconId(R.drawable.com_group_close);
		} else {
			item.setExpandIconId(-1);
		}
		
		// Theme takes precedence over dataset type. An icon of -1 means none. Groups have no
		// dataset type, so with no theme they get com_layer_group.
		if (item.isServiceItem()) {
			item.setVisibleIconId(R.drawable.com_layer_visible);
			item.setVisibleToggleIconId(R.drawable.com_layer_visible_2);
		} else {
			item.setVisibleIconId(R.drawable.com_layer_invisible);
			item.setVisibleToggleIconId(R.drawable.com_layer_invisible_2);
		}
		
		// Raster rows get no selectable icon; for other rows isEditable picks the selectable or
		// the unselectable pair.
		if (isRasterLayer(item)) {
			item.setSelectableIconId(-1);
			item.setSelectableToggleIconId(-1);
		} else if (item.isEditable()) {
			item.setSelectableIconId(R.drawable.com_layer_selectable);
			item.setSelectableToggleIconId(R.drawable.com_layer_selectable_2);
		} else {
			item.setSelectableIconId(R.drawable.com_layer_unselectable);
			item.setSelectableToggleIconId(R.drawable.com_layer_unselectable_2);
		}
		
		// The edit icon appears only on vector leaves, and hasExtraContent chooses between the
		// edit and unedit pair.
		if (item.isLeaf() && !isRasterLayer(item)) {
			if (item.hasExtraContent()) {
				item.setEditableIconId(R.drawable.com_layer_edit);
				item.setEditableToggleIconId(R.drawable.com_layer_edit_2);
			} else {
				item.setEditableIconId(R.drawable.com_layer_unedit);
				item.setEditableToggleIconId(R.drawable.com_layer_unedit_2);
			}
		} else {
			item.setEditableIconId(-1);
			item.setEditableToggleIconId(-1);
		}
		
		Theme theme = item.getLayer().GetTheme();
		if (theme != null) {
			ThemeType type = theme.getType();
			
			if (type.equals(ThemeType.UNIQUE)) {
				item.setTypeIconId(R.drawable.com_theme_unique);
			} else if (type.equals(ThemeType.RANGE)) {
				item.setTypeIconId(R.drawable.com_theme_range);
			} else if (type.equals(ThemeType.DOTDENSITY)) {
				item.setTypeIconId(R.drawable.com_theme_dotdensity);
			} else if (type.equals(ThemeType.GRAPH)) {
				item.setTypeIconId(R.drawable.com_theme_graph);
			} else if (type.equals(ThemeType.GRADUATEDSYMBOL)) {
				item.setTypeIconId(R.drawable.com_theme_graduatedsymbol);
			} else if (type.equals(ThemeType.LABEL)) {
				item.setTypeIconId(R.drawable.com_theme_lable);
			} else if (type.equals(ThemeType.GRIDRANGE)) {
				item.setTypeIconId(R.drawable.com_theme_gridrange);
			} else if (type.equals(ThemeType.GRIDUNIQUE)) {
				item.setTypeIconId(R.drawable.com_theme_gridunique);
			} else {
				item.setTypeIconId(R.drawable.com_theme_custom);
			}
		} else {
			DatasetType type = item.getDatasetType();
			if (type == null) {
				item.setTypeIconId(R.drawable.com_layer_group);
			} else if (type.equals(DatasetType.POINT)) {
				item.setTypeIconId(R.drawable.com_dataset_point);
			} else if (type.equals(DatasetType.LINE)) {
				item.setTypeIconId(R.drawable.com_dataset_line);
			} else if (type.equals(DatasetType.REGION)) {
				item.setTypeIconId(R.drawable.com_dataset_region);
			} else if (type.equals(DatasetType.CAD)) {
				item.setTypeIconId(R.drawable.com_dataset_cad);
			} else if (type.equals(DatasetType.TEXT)) {
				item.setTypeIconId(R.drawable.com_dataset_text);
			} else if (type.equals(DatasetType.IMAGE) || type.equals(DatasetType.WCS) ||
					type.equals(DatasetType.WFS) || type.equals(DatasetType.WMS)) {
				item.setTypeIconId(R.drawable.com_dataset_image);
			} else if (type.equals(DatasetType.NETWORK)){
				item.setTypeIconId(R.drawable.com_dataset_network);
			} else if (type.equals(DatasetType.GRID)) {
				item.setTypeIconId(R.drawable.com_dataset_grid);
			} else {
				// Any other dataset type falls back to the point icon.
				item.setTypeIconId(R.drawable.com_dataset_point);
			}
		}
	}
	
	/**
	 * True for IMAGE, WCS, WFS, WMS and GRID; a null type, as on group items, is never raster.
	 */
	private static boolean isRasterLayer(LayerItem item) {
		DatasetType type = item.getDatasetType();
		if (type != null && (type.equals(DatasetType.IMAGE) || type.equals(DatasetType.WCS) ||
				type.equals(DatasetType.WFS) || type.equals(DatasetType.WMS) ||
				type.equals(DatasetType.GRID))) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Wraps the layer of the row at position in a new group named "LayerGroup". The group is
	 * placed at that layer's own index, in its parent group or else among the map's top-level
	 * layers, found by name. The item tree gets the same change: a new non-leaf, hidden group item
	 * takes the item's slot, and the item becomes its only child.
	 */
	public static void groupLayers(int position, Map map, List<LayerItem> visible, List<LayerItem> tree) {
		LayerItem item = visible.get(position);
		Layer layer = item.getLayer();
		
		LayerGroup parentGroup = layer.getParentGroup();
		LayerGroup group;
		if (parentGroup != null) {
			int index = parentGroup.indexOf(layer);
			group = parentGroup.insertGroup(index, "LayerGroup");
			group.add(layer);
		} else {
			Layers layers = map.getLayers();
			int index = layers.indexOf(layer.getName());
			group = layers.insertGroup(index, "LayerGroup");
			group.add(layer);
		}
				
		LayerItem groupItem = new LayerItem(group);
		groupItem.setLeaf(false);
		groupItem.setHidden(true);
		
		LayerItem parentItem = item.getParent();
		if (parentItem != null) {
			// Inserting at itemIndex first pushes the item to itemIndex+1, so the remove by object
			// then drops the item and leaves the group item in the old slot; the top-level branch
			// keeps the same order.
			int itemIndex = parentItem.getChildren().indexOf(item);
			parentItem.getChildren().add(itemIndex, groupItem);
			groupItem.setParent(parentItem);
			parentItem.getChildren().remove(item);
		} else {
			int itemIndex = tree.indexOf(item);
			tree.add(itemIndex, groupItem);
			groupItem.setParent((LayerItem)null);
			tree.remove(item);
		}
		
		groupItem.getChildren().add(item);
		item.setParent(groupItem);
	}
	
	/**
	 * Dissolves the group at position through LayerGroup.ungroup and splices its child items into
	 * its own slot, in the parent's list or in the top-level tree.
	 */
	public static void ungroupLayer(int position, List<LayerItem> visible, List<LayerItem> tree) {
		LayerItem item = visible.get(position);
		Layer layer = item.getLayer();
		if (layer instanceof LayerGroup) {
			((LayerGroup)layer).ungroup();
		}
		
		LayerItem parentItem = item.getParent();
		if (parentItem != null) {
			int itemIndex = parentItem.getChildren().indexOf(item);
			// Children are inserted from last to first at the same index, which keeps their order.
			// Children [a, b] at index i give b, then a, b, with the group item after them for the
			// remove by object.
			for (int i = item.getChildren().size()-1; i >= 0; i--) {
				LayerItem itm = item.getChildren().get(i);
				parentItem.getChildren().add(itemIndex, itm);
				itm.setParent(parentItem);
			}
			parentItem.getChildren().remove(item);
		} else {
			int itemIndex = tree.indexOf(item);
			for (int i = item.getChildren().size()-1; i >= 0; i--) {
				LayerItem itm = item.getChildren().get(i);
				tree.add(itemIndex, itm);
				itm.setParent((LayerItem)null);
			}
			tree.remove(item);
		}
	}
	
	/**
	 * Moves the row at srcPosition so it lands right after the row at dstPosition-1 of the list
	 * with the moved row taken out; dstPosition 0 means the top of the map. Example: rows [A, B,
	 * C], src 0, dst 2 leave [B, C], pick C, and A goes after C. The moved row is removed from
	 * visible and not put back.
	 */
	public static void moveLayer(int srcPosition, int dstPosition, Map map, List<LayerItem> visible, List<LayerItem> tree) {
		if (srcPosition == dstPosition) {
			return;
		}
		
		LayerItem item = visible.get(srcPosition);
		visible.remove(srcPosition);
		
		if (dstPosition > 0) {
			LayerItem dstItem = visible.get(dstPosition-1);
			// An expanded group as target means the drop point is just inside it, so the item
			// becomes its first child in both the item tree and the LayerGroup.
			if (!dstItem.isLeaf() && dstItem.isDetailed()) {
				// If the final position is in group, insert at index 0 while removing original
				
				LayerItem parentItem = item.getParent();
				if (parentItem != null) {
					parentItem.getChildren().remove(item);
				} else {
					tree.remove(item);
				}
				
				dstItem.getChildren().add(0, item);
				item.setParent(dstItem);
				Layer layer = item.getLayer();
				LayerGroup group = (LayerGroup)(dstItem.getLayer());
				group.insert(0, layer);
			} else {
				LayerItem parentItem = item.getParent();
				if (parentItem != null) {
					parentItem.getChildren().remove(item);
				} else {
					tree.remove(item);
				}
				LayerItem itemParent = dstItem.getParent();
				if (itemParent != null) {
					// Otherwise the item becomes dstItem's next sibling, under dstItem's parent
					// item or at top level.
					int index = itemParent.getChildren().indexOf(dstItem);
					itemParent.getChildren().add(index+1, item);
					item.setParent(itemParent);
				} else {
					int index = tree.indexOf(dstItem);
					tree.add(index+1, item);
					item.setParent((LayerItem)null);
				}
				
				Layer layer = item.getLayer();
				Layer dstLayer = dstItem.getLayer();
				LayerGroup parentGroup = dstLayer.getParentGroup();
				if (parentGroup != null) {
					// The layer is removed before the index is read, so indexOf(dstLayer) already
					// reflects the removal and +1 lands just after dstLayer.
					parentGroup.removeLayer(layer, false);
					parentGroup.insert(parentGroup.indexOf(dstLayer)+1, layer);
				} else {
					map.getLayers().removeLayer(layer, false);
					int index = map.getLayers().indexOf(dstLayer.getName());
					map.getLayers().insert(index+1, layer);
				}
			}
		} else {
			LayerItem parentItem = item.getParent();
			if (parentItem != null) {
				parentItem.getChildren().remove(item);
			} else {
				tree.remove(item);
			}
			// Top position: the item goes first in the top-level tree and its layer first in the
			// map's layers.
			tree.add(0, item);
			item.setParent((LayerItem)null);
			
			Layer layer = item.getLayer();
			map.getLayers().insert(0, layer);
		}
	}

	/**
	 * Resets only the edit icons across the whole tree. Groups and raster leaves get -1 for the
	 * edit icon, with the toggle left as it was, and other leaves get the unedit pair.
	 */
	public static void applyDefaultLayouts(List<LayerItem> tree) {
		for (LayerItem item : tree) {
			if (!item.isLeaf()) {
				item.setEditableIconId(-1);
				if (item.getChildren().size() > 0) {
					applyDefaultLayouts(item.getChildren());
				}
			} else {
				if (isRasterLayer(item)) {
					item.setEditableIconId(-1);
				} else {
					item.setEditableIconId(R.drawable.com_layer_unedit);
					item.setEditableToggleIconId(R.drawable.com_layer_unedit_2);
				}
			}
		}
	}
}
