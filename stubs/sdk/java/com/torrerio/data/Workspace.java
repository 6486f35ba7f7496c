// Stand-in for the GIS SDK's Workspace (it stands for the native engine, which is not available here).
package com.torrerio.data;

import java.util.Vector;

/**
 * Holds the open datasources and the names of the maps saved in it. The maps shown with this
 * workspace register a save listener; the stand-in has no workspace file to save to, so nothing calls it.
 */
public class Workspace extends InternalHandleDisposable {
	private Datasources datasources = new Datasources(this);
	private Maps maps;
	private Vector<MapSaveListener> saveListeners = new Vector<MapSaveListener>();

	public Workspace() {
		setHandle(newHandle(), true);
		maps = new Maps(getHandle());
	}

	public Datasources getDatasources() {
		return datasources;
	}

	public Maps getMaps() {
		return maps;
	}

	public void addMapSaveListener(MapSaveListener listener) {
		if (listener != null && !saveListeners.contains(listener)) {
			saveListeners.add(listener);
		}
	}

	public void removeMapSaveListener(MapSaveListener listener) {
		saveListeners.remove(listener);
	}

	public void close() {
		datasources.closeAll();
	}

	@Override
	public void dispose() {
		if (getHandle() != 0) {
			datasources.closeAll();
			saveListeners.clear();
			clearHandle();
		}
	}
}
