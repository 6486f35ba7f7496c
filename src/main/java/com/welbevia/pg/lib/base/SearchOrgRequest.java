package com.welbevia.pg.lib.base;

import com.welbevia.pg.lib.base.request.BaseRequest;

/**
 * Payload of searchOrg, which nothing sends; its fields are not known.
 */
public class SearchOrgRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
}
