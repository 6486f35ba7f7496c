/*
 * Pairs an int scenicid with an image URL string on top of BaseBean. scenicid reads 0 and imgUrl
 * reads null until they are set.
 */
package com.welbevia.pg.lib.base.bean;

import com.welbevia.pg.lib.base.BaseBean;

public class Advertisement extends BaseBean {
	private static final long serialVersionUID = 1L;
	private int scenicid;
	private String imgUrl;

	public int getScenicid() {
		return scenicid;
	}

	public void setScenicid(int scenicid) {
		this.scenicid = scenicid;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
