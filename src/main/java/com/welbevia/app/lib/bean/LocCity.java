package com.welbevia.app.lib.bean;

import com.welbevia.dontworry.db.LocalEntity;
import com.welbevia.dontworry.db.RemoteEntity;
import com.welbevia.pg.lib.base.bean.CityBase;

import java.io.Serializable;

/**
 * A city as stored in the local city tables. The remote id is the server's city id.
 */
public class LocCity extends CityBase implements LocalEntity, RemoteEntity<Integer>, Serializable {

	private static final long serialVersionUID = 1L;
	private transient long _id = -1;

	public LocCity() {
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
