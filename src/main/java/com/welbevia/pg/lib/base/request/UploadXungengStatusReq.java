/*
 * Request bean holding a map id, a LocStatus value, a btId, and the btMac and userMac strings. It
 * extends no base class, so none of BaseRequest's fields travel with it.
 */
package com.welbevia.pg.lib.base.request;

import com.welbevia.pg.lib.base.bean.UserLocTH.LocStatus;

public class UploadXungengStatusReq {
	private int mapId;
	private LocStatus status;
	private int btId;
	private String btMac;
	private String userMac;
	public int getMapId() {
		return mapId;
	}
	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
	public LocStatus getStatus() {
		return status;
	}
	public void setStatus(LocStatus status) {
		this.status = status;
	}
	public int getBtId() {
		return btId;
	}
	public void setBtId(int btId) {
		this.btId = btId;
	}
	public String getBtMac() {
		return btMac;
	}
	public void setBtMac(String btMac) {
		this.btMac = btMac;
	}
	public String getUserMac() {
		return userMac;
	}
	public void setUserMac(String userMac) {
		this.userMac = userMac;
	}

	
}
