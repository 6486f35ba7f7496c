/*
 * Extends DetailReq with one exhibition id, which reads as 0 until set.
 */
package com.welbevia.pg.lib.base.request;

public class ExhibitorDetailReq extends DetailReq{
	private int exhibitionId;

	public int getExhibitionId() {
		return exhibitionId;
	}

	public void setExhibitionId(int exhibitionId) {
		this.exhibitionId = exhibitionId;
	}
	
	
}
