package com.welbevia.pg.lib.base.request;

/**
 * Payload of getAdList, which nothing sends; its fields are not known.
 */
public class AdvertisementReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
}
