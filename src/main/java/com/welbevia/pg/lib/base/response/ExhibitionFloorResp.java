/*
 * Response bean pairing a list of MapV2 entries with one image URL string; both stay null until
 * set, and the list reference is stored as given.
 */
package com.welbevia.pg.lib.base.response;

import com.welbevia.pg.lib.base.MapV2;

import java.util.List;

public class ExhibitionFloorResp {
	private List<MapV2> mapList;
	private String imgUrl;

	public List<MapV2> getMapList() {
		return mapList;
	}

	public void setMapList(List<MapV2> mapList) {
		this.mapList = mapList;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
