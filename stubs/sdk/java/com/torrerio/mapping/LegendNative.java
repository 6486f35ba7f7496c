// Stand-in for the GIS SDK's native legend (it stands for the native engine, which is not available
// here): plain Java.
package com.torrerio.mapping;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.torrerio.data.DatasetType;
import com.torrerio.data.InternalHandle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The legend the engine reports for a map: one item for each visible vector layer, a point, line or
 * fill item by its dataset's type, with the layer's name as caption and its kind's symbol as
 * picture; its id is the layer's position + 1. The engine reports it when a legend is registered and
 * whenever the map's layers change. It knows no styled colours, so it reports no colour items.
 */
class LegendNative {
	private static final HashMap<Long, Legend> legends = new HashMap<Long, Legend>();
	private static final int[] SYMBOL_COLORS = { Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0x43, 0xA0, 0x47) };

	private static long lastHandle = 0;

	static synchronized long jni_New() {
		return ++lastHandle;
	}

	/** Registers the legend for the map and reports the map's legend to it. */
	static void jni_SetLegendChangedListener(Object legend, long mapHandle) {
		synchronized (legends) {
			legends.put(mapHandle, (Legend) legend);
		}
		layersChanged(mapHandle);
	}

	/** 0 point, 1 line, 2 fill; -1 for a layer that shows in no legend item */
	private static int kind(Layer layer) {
		DatasetType type = layer.getDataset() == null ? null : layer.getDataset().getType();
		if (!layer.isVisible() || type == null) {
			return -1;
		}
		return type == DatasetType.POINT ? 0 : type == DatasetType.LINE ? 1 : type == DatasetType.REGION ? 2 : -1;
	}

	/** The map's layers changed: its legend gets the items of the layers now shown. */
	static void layersChanged(long mapHandle) {
		Legend legend;
		synchronized (legends) {
			legend = legends.get(mapHandle);
		}
		if (legend == null) {
			return;
		}
		ArrayList<Layer> layers = legend.map.getLayers().getItems();
		int[] counts = new int[3];
		ArrayList<ArrayList<Integer>> ids = new ArrayList<ArrayList<Integer>>();
		for (int k = 0; k < 3; k++) {
			ids.add(new ArrayList<Integer>());
		}
		for (int i = 0; i < layers.size(); i++) {
			int kind = kind(layers.get(i));
			if (kind >= 0) {
				counts[kind]++;
				ids.get(kind).add(i + 1);
			}
		}
		int[] all = new int[counts[0] + counts[1] + counts[2]];
		int n = 0;
		for (ArrayList<Integer> list : ids) {
			for (int id : list) {
				all[n++] = id;
			}
		}
		legend.updateLegendResources(counts[0] << 26 | counts[1] << 20 | counts[2] << 14, all);
	}

	/** The engine's key for an Android colour: its RGB part. */
	static int jni_GetUGCColor(long handle, int color) {
		return color & 0xffffff;
	}

	/** Draws the symbol of legend item id (of the given kind) into bitmap and returns its caption. */
	static String jni_GetLegendItem(long handle, int type, int id, Bitmap bitmap, long mapHandle, long renderContext) {
		Legend legend;
		synchronized (legends) {
			legend = legends.get(mapHandle);
		}
		ArrayList<Layer> layers = legend == null ? new ArrayList<Layer>() : legend.map.getLayers().getItems();
		if (id < 1 || id > layers.size() || InternalHandle.getHandle(legend.map) != mapHandle) {
			return "";
		}
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(SYMBOL_COLORS[type]);
		paint.setStrokeWidth(4);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (type == 0) {
			canvas.drawCircle(w / 2f, h / 2f, h / 4f, paint);
		} else if (type == 1) {
			canvas.drawLine(0, h / 2f, w, h / 2f, paint);
		} else {
			canvas.drawRect(w / 6f, h / 6f, w * 5 / 6f, h * 5 / 6f, paint);
		}
		return layers.get(id - 1).getName();
	}
}
