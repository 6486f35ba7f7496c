package com.welbevia.pg.lib.base;

import java.io.Serializable;

/**
 * Payload of getResPackageInfo: the scenic whose resource packages are asked for.
 */
public class ResPackageRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private Scenic scenic;

	public Scenic getScenic() {
		return scenic;
	}

	public void setScenic(Scenic scenic) {
		this.scenic = scenic;
	}
}
