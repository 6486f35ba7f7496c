// Stand-in for the GIS SDK's native point clustering (the engine and its grid are not available here):
// plain Java. Without the engine's grid no points are merged, so every point is a cluster of one.
package com.torrerio.mapping.dyn;

import java.util.ArrayList;
import java.util.HashMap;

class PolymerizerNative {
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
		return state(handle).points.size();
	}

	static int jni_GetPolymerRect2DsCount(long handle, double scale) {
		return state(handle).points.size();
	}

	static void jni_GetElements(long handle, double scale, double[] x, double[] y, int[] counts) {
		ArrayList<double[]> points = state(handle).points;
		for (int i = 0; i < points.size() && i < x.length; i++) {
			x[i] = points.get(i)[0];
			y[i] = points.get(i)[1];
			counts[i] = 1;
		}
	}

	static void jni_GetRect2Ds(long handle, double scale, double[] left, double[] bottom, double[] right, double[] top) {
		ArrayList<double[]> points = state(handle).points;
		for (int i = 0; i < points.size() && i < left.length; i++) {
			left[i] = right[i] = points.get(i)[0];
			bottom[i] = top[i] = points.get(i)[1];
		}
	}

	static synchronized void jni_Delete(long handle) {
		states.remove(handle);
	}
}
