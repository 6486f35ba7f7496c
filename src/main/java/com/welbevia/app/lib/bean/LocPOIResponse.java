/*
 * Serializable holder for one LocPOI. It is null until setPoi is called, and the class has no
 * logic of its own.
 */
package com.welbevia.app.lib.bean;

import java.io.Serializable;

/**
 * Reply of getPOIDetail.
 */
public class LocPOIResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private LocPOI poi;

	public LocPOI getPoi() {
		return poi;
	}

	public void setPoi(LocPOI poi) {
		this.poi = poi;
	}
}
