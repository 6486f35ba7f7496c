/*
 * Extends the server Province with a list of LocCity values and a local row id, and exposes the
 * province id as the remote id. LocCityListResponse fills the city list. The setter stores the
 * list it is given without copying it, so the caller and this object share that list.
 */
package com.welbevia.app.lib.bean;

import com.welbevia.dontworry.db.LocalEntity;
import com.welbevia.dontworry.db.RemoteEntity;
import com.welbevia.pg.lib.base.Province;

import java.util.List;

/**
 * A province as stored in the local province table, with its cities.
 */
public class LocProvince extends Province implements LocalEntity, RemoteEntity<Integer> {

	private static final long serialVersionUID = 1L;
	private transient long _id = -1;
	protected List<LocCity> locCityList;

	public LocProvince() {
	}

	public List<LocCity> getLocCityList() {
		return locCityList;
	}

	public void setLocCityList(List<LocCity> locCityList) {
		this.locCityList = locCityList;
	}

	@Override
	public Integer getRemoteId() {
		return id;
	}

	@Override
	public void setRemoteId(Integer id) {
		this.id = id;
	}

	@Override
	public long getLocalId() {
		return _id;
	}

	@Override
	public void setLocalId(long localId) {
		_id = localId;
	}
}
