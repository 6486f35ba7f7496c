/*
 * An activity entry with a title, a link, body text and two lists of image URLs, with its id from
 * BaseBean. The fields are protected, so subclasses can reach them without the accessors.
 */
package com.welbevia.pg.lib.base;

import java.util.List;

public class OrgActivity extends BaseBean {
	private static final long serialVersionUID = 1L;
	protected String title;
	protected String url;
	protected String content;
	/**
	 * thumbUrl and imgUrl are independent lists. Nothing here keeps them the same length or pairs
	 * their entries.
	 */
	protected List<String> thumbUrl;
	protected List<String> imgUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<String> getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(List<String> thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public List<String> getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(List<String> imgUrl) {
		this.imgUrl = imgUrl;
	}
}
