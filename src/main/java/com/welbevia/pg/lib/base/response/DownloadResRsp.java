/*
 * Response wrapper holding a list of DownloadRes entries; the setter stores the caller's list
 * reference as it is.
 */
package com.welbevia.pg.lib.base.response;

import com.welbevia.pg.lib.base.bean.DownloadRes;

import java.util.List;

public class DownloadResRsp {
	private List<DownloadRes> resList;

	public List<DownloadRes> getResList() {
		return resList;
	}

	public void setResList(List<DownloadRes> resList) {
		this.resList = resList;
	}
	
	
}
