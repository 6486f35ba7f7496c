/*
 * Adds a single exhibition id to the shared BaseRequest fields; left unset it reads as 0.
 */
package com.welbevia.pg.lib.base.request;

public class ExhibitionFloorReq extends BaseRequest {
	private int exhibitionId;

	public int getExhibitionId() {
		return exhibitionId;
	}

	public void setExhibitionId(int exhibitionId) {
		this.exhibitionId = exhibitionId;
	}
}
