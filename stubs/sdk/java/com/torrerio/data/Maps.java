// Stand-in for the GIS SDK's Maps (it stands for the native engine, which is not available here): the map names of a workspace.
package com.torrerio.data;

import java.util.ArrayList;

public class Maps {
	private final ArrayList<String> names = new ArrayList<String>();

	Maps() {
	}

	public int indexOf(String name) {
		return names.indexOf(name);
	}

	public String get(int index) {
		return names.get(index);
	}
}
