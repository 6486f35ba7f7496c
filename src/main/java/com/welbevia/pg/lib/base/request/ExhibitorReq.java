/*
 * Adds an int exhibitionId, which defaults to 0 when unset, to the inherited startPage and
 * pageSize.
 */
package com.welbevia.pg.lib.base.request;

public class ExhibitorReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private int exhibitionId;

	public int getExhibitionId() {
		return exhibitionId;
	}

	public void setExhibitionId(int exhibitionId) {
		this.exhibitionId = exhibitionId;
	}
}
