/*
 * Serializable holder for a list of LocPOI values. The list is null until setLocPoiList is called,
 * and the class has no other logic.
 */
package com.welbevia.app.lib.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Reply of getPOIList.
 */
public class LocPOIListResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<LocPOI> locPoiList;

	public List<LocPOI> getLocPoiList() {
		return locPoiList;
	}

	public void setLocPoiList(List<LocPOI> locPoiList) {
		this.locPoiList = locPoiList;
	}
}
