/*
 * A serializable user summary made of an Integer id, a nickname and a head-portrait URL, each
 * stored verbatim.
 */
package com.welbevia.pg.lib.base.bean.comment;

import java.io.Serializable;

public class CommentUserDto implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A boxed Integer, so an unset id reads null rather than 0. Unboxing it into an int while it
	 * is null throws NullPointerException.
	 */
	private Integer id;
	private String nickName;
	private String headPortraitUrl;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadPortraitUrl() {
		return headPortraitUrl;
	}

	public void setHeadPortraitUrl(String headPortraitUrl) {
		this.headPortraitUrl = headPortraitUrl;
	}
}
