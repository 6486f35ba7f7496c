/*
 * Extends the server ResPackage with local state: the owning scenic id, a cached flag, a
 * LocalType, a download progress value and a local row id. The package id also serves as the
 * remote id. The added fields are plain values that their setters store without any checks.
 */
package com.welbevia.app.lib.bean;

import com.welbevia.dontworry.db.LocalEntity;
import com.welbevia.dontworry.db.RemoteEntity;
import com.welbevia.pg.lib.LocalType;
import com.welbevia.pg.lib.base.ResPackage;

/**
 * A resource package as stored in the local respackage table, with its download state.
 */
public class LocResPackage extends ResPackage implements LocalEntity, RemoteEntity<Integer> {

	private static final long serialVersionUID = 1L;
	protected Integer scenicId = -1;
	protected boolean cached;
	protected LocalType local;
	/**
	 * Stored exactly as given by setProgress; no range is enforced here.
	 */
	protected float progress;
	/**
	 * Row id in the local table, -1 until it is assigned, and left out of the serialized form.
	 */
	private transient long _id = -1;

	public LocResPackage() {
	}

	public Integer getScenicId() {
		return scenicId;
	}

	public void setScenicId(Integer scenicId) {
		this.scenicId = scenicId;
	}

	public boolean isCached() {
		return cached;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public LocalType getLocal() {
		return local;
	}

	public void setLocal(LocalType local) {
		this.local = local;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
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
