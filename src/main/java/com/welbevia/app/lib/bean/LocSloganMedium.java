/*
 * Wraps a SloganMedium as an entity tied to one scenic. The two-argument constructor copies id,
 * slogan, url and image url and records the owning scenicId, and the local long id is left for
 * setLocalId. Equality and hashing use only the local id and the remote id, so slogans that differ
 * only in scenicId or text compare equal.
 */
package com.welbevia.app.lib.bean;

import com.welbevia.dontworry.db.LocalEntity;
import com.welbevia.dontworry.db.RemoteEntity;
import com.welbevia.pg.lib.base.SloganMedium;

public class LocSloganMedium extends SloganMedium implements LocalEntity, RemoteEntity<Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * The no-argument constructor leaves this at -1. The two-argument constructor stores whatever
     * it is given, null included; LocScenicDetail passes its own scenicId here.
     */
    protected Integer scenicId = -1;
    /**
     * Stays -1 unless it is set by setLocalId.
     */
    private transient long _id = -1;

    public LocSloganMedium() {
    }

    public LocSloganMedium(SloganMedium sloganMedium, Integer scenicId) {
        this.id = sloganMedium.getId();
        this.slogan = sloganMedium.getSlogan();
        this.url = sloganMedium.getUrl();
        this.imgUrl = sloganMedium.getImgUrl();
        this.scenicId = scenicId;
    }

    public Integer getScenicId() {
        return scenicId;
    }

    public void setScenicId(Integer scenicId) {
        this.scenicId = scenicId;
    }

    @Override
    public long getLocalId() {
        return _id;
    }

    /**
     * Calling this changes hashCode and equals, so do it before the object goes into a hash-based
     * collection or is compared.
     */
    @Override
    public void setLocalId(long localId) {
        _id = localId;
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
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (_id ^ (_id >>> 32));
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LocSloganMedium other = (LocSloganMedium) obj;
        if (_id != other._id)
            return false;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        return true;
    }

}
