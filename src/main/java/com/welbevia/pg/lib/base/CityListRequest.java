/*
 * Holds one CompressType; the field is public, so it can be set without the setter, and the
 * no-argument constructor leaves it null.
 */
package com.welbevia.pg.lib.base;

import com.welbevia.pg.lib.CompressType;

public class CityListRequest {

	public CompressType compress;

	public CityListRequest() {

	}

	public CityListRequest(CompressType compress) {
		super();
		this.compress = compress;
	}

	public CompressType getCompress() {
		return compress;
	}

	public void setCompress(CompressType compress) {
		this.compress = compress;
	}

}
