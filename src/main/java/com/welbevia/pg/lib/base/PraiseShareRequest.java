/*
 * Pairs a share id with a device address. An unset shareId reads as 0, while an unset macAddr
 * reads as null.
 */
package com.welbevia.pg.lib.base;

import java.io.Serializable;

public class PraiseShareRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private int shareId;
	private String macAddr;

	public int getShareId() {
		return shareId;
	}

	public void setShareId(int shareId) {
		this.shareId = shareId;
	}

	public String getMacAddr() {
		return macAddr;
	}

	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}
}
