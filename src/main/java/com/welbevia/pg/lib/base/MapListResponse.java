/*
 * Holds a list of MapV2 entries by reference; it stays null until setMapList is called.
 */
package com.welbevia.pg.lib.base;

import java.util.List;

public class MapListResponse {
	private List<MapV2> mapList;

	public List<MapV2> getMapList() {
		return mapList;
	}

	public void setMapList(List<MapV2> mapList) {
		this.mapList = mapList;
	}

}
