// Stand-in for the GIS SDK's native point clustering (it stands for the native engine, which is not
// available here): plain Java.
package com.torrerio.mapping.dyn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Groups the points added at a scale by the cell of the map's grid they fall in: square cells of
 * CELL_PIXELS pixels at that scale (96 dpi, 0.0254 / (scale * 96) metres a pixel; coordinates within
 * +-180 / +-90 are degrees of 111319.49 m). A cluster lies at the mean of its points, its rectangle
 * bounds them. Without a grid (handle 0) every point is a cluster of its own.
 */
class PolymerizerNative {
	static final int CELL_PIXELS = 64;

	private static class State {
		long netArithmetic;
		ArrayList<double[]> points = new ArrayList<double[]>();
	}

	private static final HashMap<Long, State> states = new HashMap<Long, State>();
	private static long lastHandle = 0;

	private static synchronized State state(long handle) {
		State state = states.get(handle);
		if (state == null) {
			state = new State();
			states.put(handle, state);
		}
		return state;
	}

	/** clusters as {sumX, sumY, count, left, bottom, right, top}, in the order first met */
	private static ArrayList<double[]> clusters(long handle, double scale) {
		State state = state(handle);
		LinkedHashMap<String, double[]> cells = new LinkedHashMap<String, double[]>();
		for (int i = 0; i < state.points.size(); i++) {
			double x = state.points.get(i)[0];
			double y = state.points.get(i)[1];
			String key = String.valueOf(i);
			if (state.netArithmetic != 0 && scale > 0) {
				double cell = CELL_PIXELS * 0.0254 / (scale * 96);
				if (Math.abs(x) <= 180 && Math.abs(y) <= 90) {
					cell /= 111319.49;
				}
				key = Math.floor(x / cell) + "," + Math.floor(y / cell);
			}
			double[] c = cells.get(key);
			if (c == null) {
				cells.put(key, new double[] { x, y, 1, x, y, x, y });
			} else {
				c[0] += x;
				c[1] += y;
				c[2]++;
				c[3] = Math.min(c[3], x);
				c[4] = Math.min(c[4], y);
				c[5] = Math.max(c[5], x);
				c[6] = Math.max(c[6], y);
			}
		}
		return new ArrayList<double[]>(cells.values());
	}

	static synchronized long jni_New() {
		long handle = ++lastHandle;
		states.put(handle, new State());
		return handle;
	}

	static void jni_SetNetArithmetic(long handle, long netArithmetic) {
		state(handle).netArithmetic = netArithmetic;
	}

	static void jni_ResetValue(long handle, double scale) {
		state(handle).points.clear();
	}

	static void jni_AddElement(long handle, double scale, double x, double y) {
		state(handle).points.add(new double[] { x, y });
	}

	static int jni_GetPolymerPointsCount(long handle, double scale) {
		return clusters(handle, scale).size();
	}

	static int jni_GetPolymerRect2DsCount(long handle, double scale) {
		return clusters(handle, scale).size();
	}

	static void jni_GetElements(long handle, double scale, double[] x, double[] y, int[] counts) {
		ArrayList<double[]> clusters = clusters(handle, scale);
		for (int i = 0; i < clusters.size() && i < x.length; i++) {
			double[] c = clusters.get(i);
			x[i] = c[0] / c[2];
			y[i] = c[1] / c[2];
			counts[i] = (int) c[2];
		}
	}

	static void jni_GetRect2Ds(long handle, double scale, double[] left, double[] bottom, double[] right, double[] top) {
		ArrayList<double[]> clusters = clusters(handle, scale);
		for (int i = 0; i < clusters.size() && i < left.length; i++) {
			double[] c = clusters.get(i);
			left[i] = c[3];
			bottom[i] = c[4];
			right[i] = c[5];
			top[i] = c[6];
		}
	}

	static synchronized void jni_Delete(long handle) {
		states.remove(handle);
	}
}
