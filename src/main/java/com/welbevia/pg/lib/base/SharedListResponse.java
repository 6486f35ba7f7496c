/*
 * Holds a list of UserImage entries; the getter returns the stored list itself, not a copy, so
 * edits through it change this object.
 */
package com.welbevia.pg.lib.base;

import java.util.List;
import java.io.Serializable;

public class SharedListResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<UserImage> sharedList;

	public List<UserImage> getSharedList() {
		return sharedList;
	}

	public void setSharedList(List<UserImage> sharedList) {
		this.sharedList = sharedList;
	}
}
