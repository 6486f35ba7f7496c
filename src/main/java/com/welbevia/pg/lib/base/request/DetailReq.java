package com.welbevia.pg.lib.base.request;

/**
 * Request keyed by one id (exhibition, pavilion, chain store, city or shop).
 */
public class DetailReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
