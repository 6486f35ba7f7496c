/*
 * Serializable holder for a list of LocScenic values; the list stays null until setScenicList is
 * called, and the class has no other logic.
 */
package com.welbevia.app.lib.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Reply of getScenicListByCityName.
 */
public class LocCurrentCityResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<LocScenic> scenicList;

	public List<LocScenic> getScenicList() {
		return scenicList;
	}

	public void setScenicList(List<LocScenic> scenicList) {
		this.scenicList = scenicList;
	}
}
