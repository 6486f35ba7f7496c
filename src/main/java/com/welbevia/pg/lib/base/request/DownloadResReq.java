/*
 * Selects resources by owner kind and owner id, adding both to the startPage and pageSize fields
 * inherited from BaseRequest.
 */
package com.welbevia.pg.lib.base.request;

public class DownloadResReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private OwnerType orgType;
	private int ownerId;

	/**
	 * Has two kinds of owner. The orgType field is null until set.
	 */
	public static enum OwnerType {
		Exhibitor, Scenic
	}

	public OwnerType getOrgType() {
		return orgType;
	}

	public void setOrgType(OwnerType orgType) {
		this.orgType = orgType;
	}

	public int getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}
}
