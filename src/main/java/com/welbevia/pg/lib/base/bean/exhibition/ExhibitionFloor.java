/*
 * Links one exhibition to one floor map and the URL of that floor's image; the fields are stored
 * and returned as given, and the int ids read 0 until set.
 */
package com.welbevia.pg.lib.base.bean.exhibition;

import com.welbevia.pg.lib.base.BaseBean;

public class ExhibitionFloor extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	protected int exhibitionId;//展会ID
	protected int mapId;//楼层ID
	protected String imgUrl;//楼层图URL
	
	public int getExhibitionId() {
		return exhibitionId;
	}
	public void setExhibitionId(int exhibitionId) {
		this.exhibitionId = exhibitionId;
	}
	public int getMapId() {
		return mapId;
	}
	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
}
