/*
 * Wraps the POI list in one serializable field. The field stays null until setPoiList is called.
 */
package com.welbevia.pg.lib.base;

import java.util.List;
import java.io.Serializable;

public class POIListResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<POI> poiList;

	public List<POI> getPoiList() {
		return poiList;
	}

	public void setPoiList(List<POI> poiList) {
		this.poiList = poiList;
	}
}
