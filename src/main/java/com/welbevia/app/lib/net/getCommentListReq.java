package com.welbevia.app.lib.net;

import com.welbevia.pg.lib.base.request.BaseRequest;

/**
 * Payload of getCommentList: one page of the comments on an organisation.
 */
public class getCommentListReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private int orgId;

	public int getOrgId() {
		return orgId;
	}

	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}
}
