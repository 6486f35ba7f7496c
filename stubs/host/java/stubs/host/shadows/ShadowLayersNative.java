package stubs.host.shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Java stand-in for the GIS SDK's native layer collection (com.torrerio.mapping.LayersNative), whose
 * engine is not available: each collection handle keeps an ordered list of layer handles, with each
 * layer's display name and dataset handle. A group handle is a collection of its own.
 */
@Implements(className = "com.torrerio.mapping.LayersNative")
public class ShadowLayersNative {
	private static final Map<Long, ArrayList<Long>> lists = new HashMap<Long, ArrayList<Long>>();
	private static final Map<Long, String> names = new HashMap<Long, String>();
	private static final Map<Long, Long> datasets = new HashMap<Long, Long>();
	private static long lastHandle = 0x70000000L;

	private static ArrayList<Long> list(long handle) {
		ArrayList<Long> list = lists.get(handle);
		if (list == null) {
			list = new ArrayList<Long>();
			lists.put(handle, list);
		}
		return list;
	}

	private static boolean valid(ArrayList<Long> list, int index) {
		return index >= 0 && index < list.size();
	}

	@Implementation
	public static synchronized long jni_GetItemDatasetByIndex(long handle, int index) {
		ArrayList<Long> list = list(handle);
		if (!valid(list, index)) {
			return 0;
		}
		Long dataset = datasets.get(list.get(index));
		return dataset == null ? 0 : dataset;
	}

	@Implementation
	public static synchronized long jni_AddLayer(long handle, long layerHandle, boolean isVisible) {
		list(handle).add(0, layerHandle);
		return layerHandle;
	}

	@Implementation
	public static synchronized long jni_InsertGroup(long handle, String displayName, int index) {
		long group = ++lastHandle;
		names.put(group, displayName);
		ArrayList<Long> list = list(handle);
		list.add(Math.max(0, Math.min(index, list.size())), group);
		list(group);
		return group;
	}

	@Implementation
	public static synchronized long jni_AddLayerWithTheme(long jniHandle, long datasetHandle, long handle,
			boolean isVisible) {
		long layer = ++lastHandle;
		datasets.put(layer, datasetHandle);
		list(handle).add(0, layer);
		return layer;
	}

	/** Moves the layers of the group into this collection; choice 0 puts them on top, else at the end. */
	@Implementation
	public static synchronized boolean jni_AddLayerFromGroup(long handle, long groupHandle, int choice) {
		ArrayList<Long> group = lists.get(groupHandle);
		if (group == null) {
			return false;
		}
		if (choice == 0) {
			list(handle).addAll(0, group);
		} else {
			list(handle).addAll(group);
		}
		group.clear();
		return true;
	}

	@Implementation
	public static synchronized long jni_GetItemByIndex(long handle, int index) {
		ArrayList<Long> list = list(handle);
		return valid(list, index) ? list.get(index) : 0;
	}

	@Implementation
	public static synchronized int jni_GetCount(long handle) {
		return list(handle).size();
	}

	@Implementation
	public static synchronized long jni_Insert(long handle, long layerHandle, int index) {
		ArrayList<Long> list = list(handle);
		list.add(Math.max(0, Math.min(index, list.size())), layerHandle);
		return layerHandle;
	}

	@Implementation
	public static synchronized void jni_Clear(long handle) {
		list(handle).clear();
	}

	@Implementation
	public static synchronized boolean jni_Remove(long handle, long layerHandle, boolean disposeLayer) {
		boolean removed = list(handle).remove(Long.valueOf(layerHandle));
		if (removed && disposeLayer) {
			names.remove(layerHandle);
			datasets.remove(layerHandle);
			lists.remove(layerHandle);
		}
		return removed;
	}

	@Implementation
	public static synchronized int jni_RemoveByIndex(long handle, int index) {
		ArrayList<Long> list = list(handle);
		if (!valid(list, index)) {
			return 0;
		}
		list.remove(index);
		return 1;
	}

	@Implementation
	public static synchronized int jni_RemoveRange(long handle, int index, int count) {
		ArrayList<Long> list = list(handle);
		int removed = 0;
		while (removed < count && valid(list, index)) {
			list.remove(index);
			removed++;
		}
		return removed;
	}

	@Implementation
	public static void jni_StopRenderMap(long handle) {
	}

	@Implementation
	public static synchronized boolean jni_MoveDown(long handle, int index) {
		return jni_MoveTo(handle, index, index + 1);
	}

	@Implementation
	public static synchronized boolean jni_MoveUp(long handle, int index) {
		return jni_MoveTo(handle, index, index - 1);
	}

	@Implementation
	public static synchronized boolean jni_MoveTo(long handle, int index, int newIndex) {
		ArrayList<Long> list = list(handle);
		if (!valid(list, index) || !valid(list, newIndex)) {
			return false;
		}
		list.add(newIndex, list.remove(index));
		return true;
	}

	@Implementation
	public static synchronized boolean jni_MoveBottom(long handle, int index) {
		return jni_MoveTo(handle, index, list(handle).size() - 1);
	}

	@Implementation
	public static synchronized boolean jni_MoveToTop(long handle, int index) {
		return jni_MoveTo(handle, index, 0);
	}

	@Implementation
	public static synchronized int jni_IndexOf(long handle, String displayName) {
		ArrayList<Long> list = list(handle);
		for (int i = 0; i < list.size(); i++) {
			if (displayName != null && displayName.equals(names.get(list.get(i)))) {
				return i;
			}
		}
		return -1;
	}

	@Implementation
	public static synchronized boolean jni_Contains(long handle, String displayName) {
		return jni_IndexOf(handle, displayName) != -1;
	}
}
