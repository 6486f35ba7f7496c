/*
 * Wraps a list of ExhibitionInfo. The getter returns the stored list itself, which stays null
 * until set rather than empty.
 */
package com.welbevia.pg.lib.base.response;

import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionInfo;
import java.util.List;
import java.io.Serializable;

public class ExhibitionResp implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<ExhibitionInfo> exhibitionList;

	public List<ExhibitionInfo> getExhibitionList() {
		return exhibitionList;
	}

	public void setExhibitionList(List<ExhibitionInfo> exhibitionList) {
		this.exhibitionList = exhibitionList;
	}
}
