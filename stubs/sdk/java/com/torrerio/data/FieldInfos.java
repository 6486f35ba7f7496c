// Stand-in for the GIS SDK's FieldInfos (it stands for the native engine, which is not available here).
package com.torrerio.data;

import java.util.ArrayList;

public class FieldInfos {
	private final ArrayList<FieldInfo> items = new ArrayList<FieldInfo>();

	public FieldInfos() {
	}

	/** Adds the field; -1 when it has no name or the name is taken. */
	public int add(FieldInfo info) {
		if (info == null || info.getName() == null || indexOf(info.getName()) != -1) {
			return -1;
		}
		items.add(info);
		return items.size() - 1;
	}

	public FieldInfo get(int index) {
		return items.get(index);
	}

	/** The field with that name (case ignored), or null. */
	public FieldInfo get(String name) {
		int index = indexOf(name);
		return index == -1 ? null : items.get(index);
	}

	public int indexOf(String name) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getName().equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}

	public int getCount() {
		return items.size();
	}

	public void dispose() {
	}
}
