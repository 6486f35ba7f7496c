package com.welbevia.pg.lib.base;

import java.io.Serializable;

/**
 * Base of the protocol beans: a serializable bean with the server-side id.
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	protected Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
