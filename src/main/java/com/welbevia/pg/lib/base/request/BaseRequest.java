package com.welbevia.pg.lib.base.request;

import java.io.Serializable;

/**
 * Paging fields shared by the list requests.
 */
public class BaseRequest implements Serializable {
	/**
	 * Fixed at 1. Changing it makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Both values default to 0 and accept any int; nothing here checks that they are positive.
	 */
	protected int startPage;
	protected int pageSize;

	public int getStartPage() {
		return startPage;
	}

	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
