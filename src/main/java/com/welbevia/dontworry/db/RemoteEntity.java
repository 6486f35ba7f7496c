/*
 * Declares a getter and setter for an entity's remote id, of any Serializable type.
 */
package com.welbevia.dontworry.db;

import java.io.Serializable;

public interface RemoteEntity<ID extends Serializable> {

	public abstract ID getRemoteId();

	public abstract void setRemoteId(ID remoteId);

}
