/*
 * Extends the server POI with a LocalType and a local row id, and maps the POI id to the remote
 * id. The constructor sets nothing, so localType is null and _id is -1 until they are set.
 */
package com.welbevia.app.lib.bean;

import com.welbevia.dontworry.db.LocalEntity;
import com.welbevia.dontworry.db.RemoteEntity;
import com.welbevia.pg.lib.LocalType;
import com.welbevia.pg.lib.base.POI;

/**
 * A point of interest as stored in the local map_poi table, in one language.
 */
public class LocPOI extends POI implements LocalEntity, RemoteEntity<Integer> {

	private static final long serialVersionUID = 1L;
	protected LocalType localType;
	private transient long _id = -1;

	public LocPOI() {
	}

	/**
	 * Returns the value stored by setLocalType, or null if it was never set.
	 */
	public LocalType getlocLocalType() {
		return localType;
	}

	public void setLocalType(LocalType localType) {
		this.localType = localType;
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
