/*
 * Wraps a server OrgActivity with the scenic it belongs to and a local row id, and exposes the
 * activity id as the remote id. The copy constructor takes six server fields plus the given scenic
 * id. _id stays -1 until the storage layer calls setLocalId.
 */
package com.welbevia.app.lib.bean;

import com.welbevia.dontworry.db.LocalEntity;
import com.welbevia.dontworry.db.RemoteEntity;
import com.welbevia.pg.lib.base.OrgActivity;

/**
 * An activity of a scenic spot as stored in the local orgActivities table.
 */
public class LocOrgActivity extends OrgActivity implements LocalEntity, RemoteEntity<Integer> {

	private static final long serialVersionUID = 1L;
	protected Integer scenicId = -1;
	private transient long _id = -1;

	public LocOrgActivity() {
	}

	/**
	 * Only these six fields are copied from the activity, and they are assigned directly rather
	 * than through setters.
	 */
	public LocOrgActivity(OrgActivity activity, Integer scenicId) {
		this.id = activity.getId();
		this.title = activity.getTitle();
		this.url = activity.getUrl();
		this.content = activity.getContent();
		this.thumbUrl = activity.getThumbUrl();
		this.imgUrl = activity.getImgUrl();
		this.scenicId = scenicId;
	}

	public Integer getScenicId() {
		return scenicId;
	}

	public void setScenicId(Integer scenicId) {
		this.scenicId = scenicId;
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
