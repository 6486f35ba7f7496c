// Stand-in for the GIS SDK's Maps (it stands for the native engine, which is not available here): the
// map names saved in a workspace.
package com.torrerio.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The engine keeps the names of the maps saved in each workspace; the map engine's save adds to the
 * same list (names(workspaceHandle)), so a map saved there opens again by name.
 */
public class Maps {
	private static final HashMap<Long, ArrayList<String>> saved = new HashMap<Long, ArrayList<String>>();
	private final long workspace;

	Maps(long workspace) {
		this.workspace = workspace;
	}

	/** The map names of the workspace with that handle: the engine's one list. */
	public static synchronized ArrayList<String> names(long workspaceHandle) {
		ArrayList<String> names = saved.get(workspaceHandle);
		if (names == null) {
			names = new ArrayList<String>();
			saved.put(workspaceHandle, names);
		}
		return names;
	}

	public int indexOf(String name) {
		return names(workspace).indexOf(name);
	}

	public String get(int index) {
		return names(workspace).get(index);
	}

	public int getCount() {
		return names(workspace).size();
	}
}
