/*
 * Holds four text values (slogan, url, imgUrl and content) on top of BaseBean. Each plain setter
 * and getter stores and returns its value unchanged, with no checks.
 */
package com.welbevia.pg.lib.base;

public class SloganMedium extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * These fields are protected, so subclasses can read and write them directly without the
	 * accessors.
	 */
	protected String slogan;
	protected String url;
	protected String imgUrl;
	protected String content;

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
