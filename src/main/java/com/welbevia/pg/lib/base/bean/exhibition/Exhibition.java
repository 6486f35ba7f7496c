/*
 * Adds name, address and image URL strings to BaseBean, each null until set and stored verbatim.
 */
package com.welbevia.pg.lib.base.bean.exhibition;

import com.welbevia.pg.lib.base.BaseBean;

public class Exhibition extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Private, so subclasses reach these fields only through the accessors.
	 */
	private String name;
	private String addr;
	private String imgUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
