package com.welbevia.app.lib.bean;

import java.io.Serializable;

/**
 * The extras of a push notification: a titled link shown in the message lists. time is the
 * moment the message was received.
 */
public class JPushMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	public int id;
	public long time = System.currentTimeMillis();
	private String title;
	private String subTitle;
	private String thumbImgUrl;
	private String detailUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getThumbImgUrl() {
		return thumbImgUrl;
	}

	public void setThumbImgUrl(String thumbImgUrl) {
		this.thumbImgUrl = thumbImgUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
}
