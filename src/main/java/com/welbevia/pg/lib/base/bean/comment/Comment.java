/*
 * Carries an Integer organisation id and a content string. The boxed Integer lets orgId stay null
 * when unset, where an int would read 0.
 */
package com.welbevia.pg.lib.base.bean.comment;

import java.io.Serializable;

/**
 * Payload of the comment action.
 */
public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer orgId;
	private String content;

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
