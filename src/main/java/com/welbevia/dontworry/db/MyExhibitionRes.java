/*
 * Wraps an ExhibitionRes with a checked flag for selection lists. It copies the name, size, type,
 * URL, id and exhibition id of the given resource into the inherited fields; isCheck starts as
 * false.
 */
package com.welbevia.dontworry.db;

import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionRes;

public class MyExhibitionRes extends ExhibitionRes {
	private static final long serialVersionUID = 1L;
	/** 标识选项是否被选中 */
	protected boolean isCheck;

	public MyExhibitionRes(ExhibitionRes res) {
		super();
		resName = res.getResName();
		resSize=res.getResSize();
		resType=res.getResType();
		resUrl=res.getResUrl();
		id=res.getId();
		exhibitionId=res.getExhibitionId();
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
