package com.welbevia.pg.lib.base;

import java.io.Serializable;

/**
 * Payload of removeShare (not sent by any screen).
 */
public class RemoveShareRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private int shareId;

	public int getShareId() {
		return shareId;
	}

	public void setShareId(int shareId) {
		this.shareId = shareId;
	}
}
