/*
 * Wraps a DownloadRes with a checked flag for selection lists. It copies the id, name, size, type,
 * URL and owner id of the given resource into the inherited fields; isCheck starts as false.
 */
package com.welbevia.dontworry.db;

import com.welbevia.pg.lib.base.bean.DownloadRes;

public class MyOrgRes extends DownloadRes {
	private static final long serialVersionUID = 1L;
	/** 标识选项是否被选中 */
	protected boolean isCheck;

	public MyOrgRes(DownloadRes res) {
		super();
		id =res.getId();
		resName = res.getResName();
		resSize=res.getResSize();
		resType=res.getResType();
		resUrl=res.getResUrl();
		ownerId = res.getOwnerId();
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
